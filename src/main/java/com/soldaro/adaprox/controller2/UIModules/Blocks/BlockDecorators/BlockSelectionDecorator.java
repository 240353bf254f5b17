/*
 * Wraps one GeneralBlock beside a circular selection icon so the user can tick it on or off. The
 * constructors inflate the decorator layout into this view and bind its container, icon and gray
 * layer. setComponent then adds the block to the container, constrains it to the right of the
 * icon, and installs a click handler. The ticked flag, the icon image and the block's operatable
 * state change together, either through that click handler or through setTicked.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks.BlockDecorators;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.GeneralBlock;

import de.hdodenhof.circleimageview.CircleImageView;

public class BlockSelectionDecorator extends ConstraintLayout
{
  private String TAG = "BlockSelectionDecorator";

  @BindView(R.id.block_selection_decorator_container)
  ConstraintLayout constraintLayout;
  @BindView(R.id.block_selection_decorator_selectable_view)
  CircleImageView selectableIconView;
  @BindView(R.id.block_selection_decorator_gray_layer)
  View grayLayer;
  /**
   * Holds the block passed to setComponent; it stays null until that call, which is why setTicked
   * checks it.
   */
  private GeneralBlock component;
  private boolean ticked = false;

  private Context context;


  public BlockSelectionDecorator(Context context)
  {
    super(context);

    // Inflating with attachToRoot true makes this view the parent of the layout, so the bind call
    // below can find the child ids under it.
    LayoutInflater.from(context).inflate(R.layout.block_selection_decorator, this, true);

    ButterKnife.bind(this);

    this.context = context;

    // Only this constructor hides the gray layer; the attribute-set constructor keeps whatever
    // visibility the layout gives it.
    grayLayer.setVisibility(INVISIBLE);
  }

  public BlockSelectionDecorator(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    LayoutInflater.from(context).inflate(R.layout.block_selection_decorator, this, true);

    ButterKnife.bind(this);

    this.context = context;
  }

  public void setComponent(GeneralBlock component)
  {
    // ConstraintSet addresses children by id, so the block needs its own id before it can be
    // connected; a null block throws here.
    component.setId(View.generateViewId());

    // A width of 0 means match-constraint: the block's width comes from the start and end
    // connections below, not from its content.
    ConstraintLayout.LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
    params.constrainedWidth = true;
    component.setLayoutParams(params);
    Log.i(TAG, "Block's layout param: " + component.getLayoutParams().width + ", " + component.getLayoutParams().height);
    constraintLayout.addView(component);

    ConstraintSet constraintSet = new ConstraintSet();
    // Cloning after addView lets the set include the new block alongside the container's existing
    // children.
    constraintSet.clone(constraintLayout);

    constraintSet.connect(component.getId(), ConstraintSet.TOP, constraintLayout.getId(), ConstraintSet.TOP, 0);
    constraintSet.connect(component.getId(), ConstraintSet.BOTTOM, constraintLayout.getId(), ConstraintSet.BOTTOM, 0);
    // The start edge sits 8 pixels after the icon's end; ConstraintSet margins are raw pixels, not
    // dp.
    constraintSet.connect(component.getId(), ConstraintSet.START, selectableIconView.getId(), ConstraintSet.END, 8);
    constraintSet.connect(component.getId(), ConstraintSet.END, constraintLayout.getId(), ConstraintSet.END, 0);
    constraintSet.constrainDefaultWidth(component.getId(), ConstraintSet.MATCH_CONSTRAINT);

    grayLayer.setLayoutParams(new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));

    constraintSet.applyTo(constraintLayout);

    // By default, the block is not operatable;
    component.setOperatable(false);

    // Each click flips ticked. True enables the block and shows the ticked drawable; false
    // disables it and shows the grey circle.
    constraintLayout.setOnClickListener(view ->
    {
      ticked = !ticked;

      if (ticked)
      {
        component.setOperatable(true);
        selectableIconView.setImageDrawable(context.getDrawable(R.drawable.green_ticked));
      }
      else
      {
        component.setOperatable(false);
        selectableIconView.setImageDrawable(context.getDrawable(R.drawable.grey_circle_icon));
      }
    });

    this.component = component;
  }

  public CircleImageView getSelectableIconView()
  {
    return selectableIconView;
  }

  public GeneralBlock getComponent()
  {
    return component;
  }

  public ConstraintLayout getConstraintLayout()
  {
    return constraintLayout;
  }

  public boolean isTicked()
  {
    return ticked;
  }

  public void setTicked(boolean ticked)
  {
    // Updates the state without a click. Before setComponent the block call is skipped, but the
    // icon still changes.
    this.ticked = ticked;

    if (component != null)
      component.setOperatable(ticked);

    if (this.ticked)
      selectableIconView.setImageDrawable(context.getDrawable(R.drawable.ticked_green));
    else
      selectableIconView.setImageDrawable(context.getDrawable(R.drawable.grey_circle_icon));
  }
}
