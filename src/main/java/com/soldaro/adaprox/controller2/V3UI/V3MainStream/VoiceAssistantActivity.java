/*
 * Activity that offers voice assistant links as cards in a two-column grid under a header block.
 * onCreate slides in from the bottom and sets the day or night theme before super.onCreate. It
 * then binds the views and fills the adapter with a fixed list of two entries built from string
 * resources and VoiceAssistant's URL constants. Both the header's left view and finish close it
 * with a slide-down exit that mirrors the entry.
 */
package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.GridSpacingItemDecoration;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;

import java.util.ArrayList;
import java.util.List;

public class VoiceAssistantActivity extends AppCompatActivity {
    @BindView(R.id.voice_assistant_activity_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.voice_assistant_activity_header)
    HeaderBlock headerBlock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.bottom_to_mid_enter, R.anim.stay_still);
        if (Utils.isNightMode(this))
            this.setTheme(R.style.AppDarkTheme);
        else
            this.setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voice_assistant_activity);
        ButterKnife.bind(this);
        // List order sets grid order: the first entry takes the left cell of row one and the
        // second takes the right.
        List<VoiceAssistant> voiceAssistants = new ArrayList<>();
        voiceAssistants.add(new VoiceAssistant(getString(R.string.alexa), VoiceAssistant.AlexaUrl, "alexa"));
        voiceAssistants.add(new VoiceAssistant(getString(R.string.google_assistant), VoiceAssistant.GoogleAssistantUrl, "google_assistant"));
        VoiceAssistantAdapter voiceAssistantAdapter = new VoiceAssistantAdapter(this,voiceAssistants);
        GridLayoutManager glm = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(glm);
        float gapPx = Utils.dpToPixels(this,15);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, (int)gapPx, true));
        recyclerView.setAdapter(voiceAssistantAdapter);
        Utils.removeActionBar(this);
        // Sends the header tap through finish, so it plays the same exit transition as any other
        // close.
        headerBlock.getLeftInvisibleView().setOnClickListener(view -> finish());
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.stay_still, R.anim.mid_to_bottom_exit);
    }
}
