/*
 * Wraps one GeneralBlock beside a circular selection icon, using the same decorator layout and ids
 * as BlockSelectionDecorator. The constructors inflate that layout and bind its container, icon
 * and gray layer. setComponent inserts the block to the right of the icon and installs a click
 * handler that toggles selection. The ticked flag, the icon drawable and the block's operatable
 * state move together, whether they are changed by a click or by setTicked.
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

public class LargeBlockDecorator extends ConstraintLayout
{
  private String TAG = "BlockSelectionDecorator";

  @BindView(R.id.block_selection_decorator_container)
  ConstraintLayout constraintLayout;
  @BindView(R.id.block_selection_decorator_selectable_view)
  CircleImageView selectableIconView;
  @BindView(R.id.block_selection_decorator_gray_layer)
  View grayLayer;
  /**
   * Holds the block passed to setComponent; it is null until that call, and setTicked checks for
   * that.
   */
  private GeneralBlock component;
  private boolean ticked = false;

  private Context context;


  public LargeBlockDecorator(Context context)
  {
    super(context);

    // The layout is attached to this view, so ButterKnife.bind(this) can locate the child ids
    // beneath it.
    LayoutInflater.from(context).inflate(R.layout.block_selection_decorator, this, true);

    ButterKnife.bind(this);

    this.context = context;

    // This constructor hides the gray layer; the attribute-set constructor leaves it at the
    // layout's visibility.
    grayLayer.setVisibility(INVISIBLE);
  }

  public LargeBlockDecorator(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    LayoutInflater.from(context).inflate(R.layout.block_selection_decorator, this, true);

    ButterKnife.bind(this);

    this.context = context;
  }

  public void setComponent(GeneralBlock component)
  {
    // The ConstraintSet calls below work by view id, so the block gets a freshly generated one.
    component.setId(View.generateViewId());

    // Width 0 is match-constraint, so the start and end connections decide how wide the block is.
    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
    params.constrainedWidth = true;
    component.setLayoutParams(params);
    Log.i(TAG, "Block's layout param: " + component.getLayoutParams().width + ", " + component.getLayoutParams().height);
    constraintLayout.addView(component);

    ConstraintSet constraintSet = new ConstraintSet();
    // The clone is taken after addView, so the new block is part of the set that applyTo writes
    // back.
    constraintSet.clone(constraintLayout);

    constraintSet.connect(component.getId(), ConstraintSet.TOP, constraintLayout.getId(), ConstraintSet.TOP, 0);
    constraintSet.connect(component.getId(), ConstraintSet.BOTTOM, constraintLayout.getId(), ConstraintSet.BOTTOM, 0);
    // An 8-pixel gap separates the block from the icon; ConstraintSet margins are in pixels.
    constraintSet.connect(component.getId(), ConstraintSet.START, selectableIconView.getId(), ConstraintSet.END, 8);
    constraintSet.connect(component.getId(), ConstraintSet.END, constraintLayout.getId(), ConstraintSet.END, 0);
    constraintSet.constrainDefaultWidth(component.getId(), ConstraintSet.MATCH_CONSTRAINT);

    grayLayer.setLayoutParams(new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));

    constraintSet.applyTo(constraintLayout);

    // By default, the block is not operatable;
    component.setOperatable(false);

    // A click inverts ticked, then enables or disables the block and swaps the icon to match.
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
    // Changes the selection state from code. With no block set yet, only the flag and the icon
    // change.
    this.ticked = ticked;

    if (component != null)
      component.setOperatable(ticked);

    if (this.ticked)
      selectableIconView.setImageDrawable(context.getDrawable(R.drawable.ticked_green));
    else
      selectableIconView.setImageDrawable(context.getDrawable(R.drawable.grey_circle_icon));
  }
}
