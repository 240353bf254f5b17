/*
 * Shows one step of the add-device flow from a bundle of arguments, and moves on to
 * StatusCheckFragement with that same bundle. newInstance attaches the bundle; onViewCreated puts
 * its "fixedText1" string in the text view and wires the button. The button press replaces the
 * add_device_container with the next fragment, which slides in from the right, uses
 * DetailsTransition for shared elements in both directions and has overlap turned off. The
 * transaction is added to the back stack, so Back brings this fragment back.
 */
package com.soldaro.adaprox.controller2.AddDeviceUI.ProductScanningActivity;

import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soldaro.adaprox.controller2.AddDeviceUI.AddTYDeviceFragments.StatusCheckFragement;
import com.soldaro.adaprox.controller2.AddDeviceUI.DetailsTransition;
import com.soldaro.adaprox.controller2.R;

public class Fragment1 extends Fragment {
    /**
     * The fragment must be created through this method, because onViewCreated reads the arguments
     * without a null check.
     */
    public static Fragment1 newInstance(Bundle bundle) {
        Fragment1 f = new Fragment1();
        f.setArguments(bundle);
        return f;
    }
    public View onCreateView (LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        return inflater.inflate (R.layout.frame1, container, false);
    }
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Declared final so the click listener can hand the same bundle to the next fragment.
        final Bundle args = getArguments();
        Button theButton = (Button) getView().findViewById(R.id.frame1_button);
        ImageView theImage = (ImageView) getView().findViewById(R.id.frame1_image);
        TextView tv = (TextView) getView().findViewById(R.id.frame1_fixed_text);
        tv.setText(args.getString("fixedText1"));
        theButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatusCheckFragement f2 = StatusCheckFragement.newInstance(args);
                f2.setEnterTransition(new Slide(Gravity.RIGHT));
                f2.setSharedElementEnterTransition(new DetailsTransition());
                f2.setSharedElementReturnTransition(new DetailsTransition());
                // With overlap turned off, the enter and return transitions wait for the outgoing
                // fragment's transition to end before they start.
                f2.setAllowReturnTransitionOverlap(false);
                f2.setAllowEnterTransitionOverlap(false);
                // The replace is recorded on the back stack under no name, so Back pops it and
                // restores this fragment.
                getFragmentManager().beginTransaction()
                        .replace(R.id.add_device_container, f2)
                        .addToBackStack(null)
                        .commit();
            }
        });
    }
}
