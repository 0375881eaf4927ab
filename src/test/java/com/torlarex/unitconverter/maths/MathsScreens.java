package com.torlarex.unitconverter.maths;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.Convoto.Convoto.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Drives the maths screens in tests as a user would: open, type, choose, click, read. */
public final class MathsScreens {

    /** Shows the fragment named by the "fragment" extra in the shared container layout, as the tab and tool hosts do. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.form_fragment_container);
            try {
                Fragment fragment = (Fragment) Class.forName(getIntent().getStringExtra("fragment")).newInstance();
                getSupportFragmentManager().beginTransaction().add(R.id.frame_fragment_container, fragment).commit();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Opens grid tile {@code tile} from the intent MathsIntentFactory builds for it. */
    public static Activity open(int tile) throws Exception {
        Intent intent = MathsIntentFactory.createIntent(RuntimeEnvironment.getApplication(), tile, false);
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static Activity host(Class<? extends Fragment> fragment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Host.class).putExtra("fragment", fragment.getName());
        return Robolectric.buildActivity(Host.class, intent).setup().get();
    }

    /** Types each value into the field of the same position in {@code ids}. */
    public static void type(Activity a, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) {
            ((EditText) a.findViewById(ids[i])).setText(values[i]);
        }
    }

    public static void choose(Activity a, int spinnerId, int position) {
        ((Spinner) a.findViewById(spinnerId)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The message of the latest dialog, which is then closed. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    /** The cells of row {@code index} of the screen's LegacyTableView, joined by " | ". */
    public static String tableRow(Activity a, int index) {
        ViewGroup row = (ViewGroup) ((ViewGroup) a.findViewById(R.id.legacy_table_view)).getChildAt(index);
        StringBuilder cells = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            cells.append(i == 0 ? "" : " | ").append(((TextView) row.getChildAt(i)).getText());
        }
        return cells.toString();
    }

    public static int[] ids(int... ids) {
        return ids;
    }
}
