package com.torlarex.unitconverter.tools;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.Convoto.Convoto.R;

import org.robolectric.Robolectric;

/**
 * Tools tiles 3, 10 and 13 open ToolsContainerActivity, which adds the tile's fragment to
 * form_fragment_container's frame. The container joins the build only with every tool; until then
 * the tests host the fragment the same way.
 */
public final class ToolFragmentHost {
    private ToolFragmentHost() {
    }

    public static AppCompatActivity open(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(R.layout.form_fragment_container);
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_fragment_container, fragment).commitNow();
        return activity;
    }
}
