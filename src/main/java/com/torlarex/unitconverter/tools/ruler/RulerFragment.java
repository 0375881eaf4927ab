/*
 * Hosts a ruler view with a result label and a text field for jumping to a value. After the layout
 * is inflated, onViewCreated binds the views and then wires them, so the lookups must come first.
 * Ruler results arrive through rulerListener and are written to the label. The navigate button
 * passes the typed text to the ruler.
 */
package com.torlarex.unitconverter.tools.ruler;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.fonts.FontUtils;

public class RulerFragment extends Fragment {

    Toolbar toolbar;
    Ruler rulerView;
    TextView resultView;
    EditText inputField;
    Button navigateButton;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.form_tools_ruler, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews();
        setupViews();
    }

    private void bindViews() {
        // Views are looked up through the host activity rather than through the inflated fragment
        // view, so these IDs must resolve in the activity's hierarchy.
        toolbar = (Toolbar) getActivity().findViewById(R.id.tool_bar);
        rulerView = (Ruler) getActivity().findViewById(R.id.ruler_view);
        resultView = (TextView) getActivity().findViewById(R.id.tv_result);
        inputField = (EditText) getActivity().findViewById(R.id.et_input);
        navigateButton = (Button) getActivity().findViewById(R.id.bt_navigate);
    }

    private void setupViews() {
        rulerView.setRulerTag(getResources().getString(R.string.ruler_text));
        rulerView.setRulerHandler(rulerListener);

        navigateButton.setTypeface(FontUtils.getBoldTypeface(getActivity()));
        navigateButton.setOnClickListener(clickListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow finishes the host activity.
        if (menuItem.getItemId() == android.R.id.home) {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * This listener is built along with the fragment, so it already exists when setupViews
     * registers it; status changes are ignored.
     */
    private RulerCallback rulerListener = new RulerCallback() {
        @Override
        public void onStatusChanged(RulerStatus status) {
        }

        @Override
        public void onResultChanged(String result) {
            resultView.setText(result);
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.bt_navigate) {
                String input = inputField.getText().toString();
                // Empty input is ignored, and any other text is passed on exactly as typed, with
                // no parsing here.
                if (input == null || input.isEmpty()) {
                    return;
                }
                rulerView.scrollToValue(input);
            }
        }
    };

}
