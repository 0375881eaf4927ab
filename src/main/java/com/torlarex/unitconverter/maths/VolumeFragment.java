/*
 * Computes one of six volumes from typed dimensions and shows the result, formatted to three
 * decimals, in a message dialog. onViewCreated looks up the views, loads the shape names and
 * preferences, fills the spinner, attaches the calculate listener, and then loads a banner ad
 * unless a stored flag is true. A spinner pick stores its position in selectedShape, shows only
 * the inputs that position's formula reads, hides the rest and resets the visible ones. A click
 * reads all six inputs into fields and applies the formula chosen by selectedShape, so the
 * listener and the click handler share that field and the dimension fields.
 */
package com.torlarex.unitconverter.maths;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.dialogs.DialogUtils;
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

import java.text.DecimalFormat;

public class VolumeFragment extends Fragment {
    /**
     * Used by cases 1 and 2 of the calculate switch.
     */
    private static double PI = Math.PI;
    /**
     * Pi divided by 3, used by case 0. Radius 3 and height 2 give 9 * PI / 3 * 2 = 18.8495...,
     * shown as "18.850".
     */
    private static double PI_OVER_3 = Math.PI / 3;
    Spinner shapeSpinner;
    ImageView shapeImage;
    TextViewMedium shapeName;
    EditText inputW;
    EditText inputL;
    EditText inputH;
    EditText inputRadius;
    TextInputLayout layoutW;
    TextInputLayout layoutL;
    TextInputLayout layoutH;
    TextInputLayout layoutRadius;
    Button calculateButton;
    Toolbar
            toolBar;
    /**
     * Extra width inputs read only by case 5, where the two widths are averaged.
     */
    TextInputLayout layoutW1;
    TextInputLayout layoutW2;
    EditText inputW1;
    EditText inputW2;

    ArrayAdapter<String> shapeAdapter;
    /**
     * Last values read from the six inputs. All six are read on every click, whichever shape is
     * active, and only the selected formula uses them.
     */
    double w;
    double l;
    double h;
    double radius;
    double volume;
    double w1;
    double w2;
    /**
     * Spinner position as last reported by the listener; it chooses the formula on click. It
     * starts at 0 to match setSelection(0), and positions outside 0 to 5 leave it unchanged.
     */
    int selectedShape = 0;
    /**
     * Shape names from the volume_interval array, used both as spinner entries and as the label
     * for the chosen position.
     */
    String[] intervals;
    SharedPreferences prefs;
    /**
     * The pattern 0.000 has no grouping and always three decimals, so 1234.5 shows as 1234.500.
     */
    DecimalFormat formatter = new DecimalFormat("0.000");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.form_maths_volume, container,
                false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters. loadResources sets the button typeface, so it needs bindViews first.
        // setupSpinner builds its adapter from the names loadResources reads. The ad check below
        // reads the preferences loadResources opens.
        bindViews();
        loadResources();
        setupSpinner();
        setupCalculateButton();
        // A missing flag reads as false, so the banner loads unless the flag was stored as true.
        if (!prefs.getBoolean("is_dg_uc_elite", false)) {
            loadBannerAd();
        }
    }

    private void loadBannerAd() {
        // On any exception the same container is looked up again and set to GONE, so it takes no
        // layout space.
        try {
            LinearLayout adLayout = (LinearLayout) getActivity().findViewById(R.id
                    .ll_banner_ad);
            AdHelper.loadBanner(getActivity(), adLayout);
        } catch (Exception e) {
            e.printStackTrace();
            ((LinearLayout) getActivity().findViewById(R.id
                    .ll_banner_ad)).setVisibility(View.GONE);
        }
    }

    private void loadResources() {
        intervals = getResources().getStringArray(R.array
                .volume_interval);
        // The ad check in onViewCreated reads this preferences file.
        prefs = getActivity().getSharedPreferences("dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);
        calculateButton.setTypeface(FontUtils.getBoldTypeface(getActivity()));
    }

    /**
     * Method binds views to their references.
     */
    private void bindViews() {
        // Each lookup goes through the hosting activity's view hierarchy rather than the view
        // passed to onViewCreated.
        toolBar = (Toolbar) getActivity().findViewById(R.id.tool_bar);
        calculateButton = (Button) getActivity().findViewById(R.id.bt_calculate);
        layoutW = (TextInputLayout) getActivity().findViewById(R.id.tip_input_w);
        layoutL = (TextInputLayout) getActivity().findViewById(R.id.tip_input_l);
        layoutH = (TextInputLayout) getActivity().findViewById(R.id.tip_input_h);
        layoutRadius = (TextInputLayout) getActivity().findViewById(R.id.tip_radius);
        inputH = (EditText) getActivity().findViewById(R.id.et_input_h);
        inputRadius = (EditText) getActivity().findViewById(R.id.et_radius);
        inputW = (EditText) getActivity().findViewById(R.id.et_input_w);
        inputL = (EditText) getActivity().findViewById(R.id.et_input_l);
        shapeName = (TextViewMedium) getActivity().findViewById(R.id.tv_cone);
        shapeSpinner = (Spinner) getActivity().findViewById(R.id.spinner_volume);
        shapeImage = (ImageView) getActivity().findViewById(R.id.iv_cone);
        // The two extra width inputs are shown only when the spinner is at position 5.
        layoutW1 = (TextInputLayout) getActivity().findViewById(R.id.tip_input_w1);
        layoutW2 = (TextInputLayout) getActivity().findViewById(R.id.tip_input_w2);
        inputW1 = (EditText) getActivity().findViewById(R.id.et_input_w1);
        inputW2 = (EditText) getActivity().findViewById(R.id.et_input_w2);
    }

    /**
     * Method for Calculate Button
     */

    private void setupCalculateButton() {
        calculateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // All six inputs are read before the switch, whichever are hidden. If any read,
                // computation or dialog call throws, the empty catch below absorbs it and no
                // dialog appears.
                try {
                    w = EditTextHelper
                            .getDouble(inputW);
                    l = EditTextHelper
                            .getDouble(inputL);
                    h = EditTextHelper
                            .getDouble(inputH);
                    radius = EditTextHelper
                            .getDouble(inputRadius);
                    w1 = EditTextHelper
                            .getDouble(inputW1);
                    w2 = EditTextHelper
                            .getDouble(inputW2);
                    switch (selectedShape) {
                        case 0:
                            volume = radius * radius * PI_OVER_3 * h;
                            DialogUtils.showMessageDialog(getActivity(),
                                    getResources().getString(R.string
                                            .result_text),
                                    formatter
                                            .format(volume) +
                                            "",
                                    getResources().getString(R.string
                                            .common_go_back_text
                                    ));
                            break;
                        case 1:
                            // Radius 2 and height 5 give 4 * PI * 5 = 62.83..., shown as "62.832".
                            volume = radius * radius * PI * h;
                            DialogUtils.showMessageDialog(getActivity(),
                                    getResources().getString(R.string
                                            .result_text),
                                    formatter
                                            .format(volume) +
                                            "",
                                    getResources().getString(R.string
                                            .common_go_back_text
                                    ));
                            break;
                        // h is squared here and also serves as the visible height input, while l
                        // is the length. The spinner shows only L and H for this position.
                        case 2:
                            // h 2 and l 5 give (4 * PI / 2) * 5 = 31.41..., shown as "31.416".
                            volume = ((h * h * PI) / 2) * l;
                            DialogUtils.showMessageDialog(getActivity(),
                                    getResources().getString(R.string
                                            .result_text),
                                    formatter
                                            .format(volume) +
                                            "",
                                    getResources().getString(R.string
                                            .common_go_back_text
                                    ));
                            break;
                        case 3:
                            // Product of the three dimensions: 2, 3 and 4 give 24, shown as
                            // 24.000.
                            volume = (l * w * h);
                            DialogUtils.showMessageDialog(getActivity(),
                                    getResources().getString(R.string
                                            .result_text),
                                    formatter
                                            .format(volume) +
                                            "",
                                    getResources().getString(R.string
                                            .common_go_back_text
                                    ));
                            break;
                        case 4:
                            // Half the product of the three dimensions: 2, 3 and 4 give 24 / 2 =
                            // 12, shown as 12.000.
                            volume = ((w * h * l) / 2);
                            DialogUtils.showMessageDialog(getActivity(),
                                    getResources().getString(R.string
                                            .result_text),
                                    formatter
                                            .format(volume) +
                                            "",
                                    getResources().getString(R.string
                                            .common_go_back_text
                                    ));
                            break;
                        case 5:
                            // Averages w1 and w2, then multiplies by l and h: l 2, h 3, w1 4 and
                            // w2 6 give 2 * 3 * 5 = 30, shown as 30.000.
                            volume = (l * h * ((w1 + w2) / 2));

                            DialogUtils.showMessageDialog(getActivity(),
                                    getResources().getString(R.string
                                            .result_text),
                                    formatter
                                            .format(volume) +
                                            "",
                                    getResources().getString(R.string
                                            .common_go_back_text
                                    ));
                            break;
                    }
                } catch (Exception ignored) {

                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the whole hosting activity. The call still reaches the
        // superclass, whose result is returned.
        if (item.getItemId() == android.R.id
                .home) {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    //setup spinner
    private void setupSpinner() {
        // The adapter must be set before setSelection(0) so that position 0 exists; the listener
        // is attached afterwards.
        setupSpinnerAdapter();
        shapeSpinner.setSelection(0);
        shapeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Each case records the position, swaps the label and picture, shows the layouts
                // its formula reads, hides the rest, then resets the visible inputs. Some are set
                // to a single space and others to empty text. Hidden inputs keep whatever was
                // typed, but only the selected formula uses them.
                switch (position) {
                    case 0:
                        selectedShape = 0;
                        shapeName.setText(intervals[0]);
                        shapeImage.setImageResource(R.drawable.ic_math_circle);
                        layoutRadius.setVisibility(View.VISIBLE);
                        layoutW.setVisibility(View.GONE);
                        layoutL.setVisibility(View.GONE);
                        layoutW1.setVisibility(View.GONE);
                        layoutW2.setVisibility(View.GONE);
                        layoutH.setVisibility(View.VISIBLE);
                        inputRadius.setText(" ");
                        inputH.setText(" ");
                        break;
                    // Shows the same radius and height inputs as case 0. The click multiplies by
                    // PI instead of PI_OVER_3, so the same inputs give three times case 0's
                    // result.
                    case 1:
                        selectedShape = 1;
                        shapeName.setText(intervals[1]);
                        shapeImage.setImageResource(R.drawable.ic_math_rectangle);
                        layoutRadius.setVisibility(View.VISIBLE);
                        layoutW.setVisibility(View.GONE);
                        layoutL.setVisibility(View.GONE);
                        layoutW1.setVisibility(View.GONE);
                        layoutW2.setVisibility(View.GONE);
                        layoutH.setVisibility(View.VISIBLE);
                        inputRadius.setText(" ");
                        inputH.setText(" ");
                        break;
                    // Only length and height are visible, matching the two values the case 2
                    // formula reads.
                    case 2:
                        selectedShape = 2;
                        shapeName.setText(intervals[2]);
                        shapeImage.setImageResource(R.drawable.ic_math_triangle);
                        layoutRadius.setVisibility(View.GONE);
                        layoutH.setVisibility(View.VISIBLE);
                        layoutW.setVisibility(View.GONE);
                        layoutL.setVisibility(View.VISIBLE);
                        layoutW1.setVisibility(View.GONE);
                        layoutW2.setVisibility(View.GONE);
                        inputL.setText(" ");
                        inputH.setText(" ");
                        break;
                    // Cases 3 and 4 show the same width, length and height inputs. Case 4's result
                    // is half of case 3's for the same values.
                    case 3:
                        selectedShape = 3;
                        shapeName.setText(intervals[3]);
                        shapeImage.setImageResource(R.drawable.ic_math_circle);
                        layoutRadius.setVisibility(View.GONE);
                        layoutW.setVisibility(View.VISIBLE);
                        layoutL.setVisibility(View.VISIBLE);
                        layoutW1.setVisibility(View.GONE);
                        layoutW2.setVisibility(View.GONE);
                        layoutH.setVisibility(View.VISIBLE);
                        inputH.setText(" ");
                        inputW.setText("");
                        inputL.setText("");
                        break;
                    case 4:
                        selectedShape = 4;
                        shapeName.setText(intervals[4]);
                        shapeImage.setImageResource(R.drawable.ic_math_circle);
                        layoutRadius.setVisibility(View.GONE);
                        layoutW.setVisibility(View.VISIBLE);
                        layoutL.setVisibility(View.VISIBLE);
                        layoutW1.setVisibility(View.GONE);
                        layoutW2.setVisibility(View.GONE);
                        layoutH.setVisibility(View.VISIBLE);
                        inputH.setText(" ");
                        inputW.setText("");
                        inputL.setText("");
                        break;
                    // The only position that shows W1 and W2. W is hidden because this formula
                    // uses the average of the two widths in its place.
                    case 5:
                        selectedShape = 5;
                        shapeName.setText(intervals[5]);
                        shapeImage.setImageResource(R.drawable.ic_math_circle);
                        layoutRadius.setVisibility(View.GONE);
                        layoutW.setVisibility(View.GONE);
                        layoutL.setVisibility(View.VISIBLE);
                        layoutW1.setVisibility(View.VISIBLE);
                        layoutW2.setVisibility(View.VISIBLE);
                        layoutH.setVisibility(View.VISIBLE);
                        inputH.setText(" ");
                        inputW1.setText("");
                        inputW2.setText("");
                        inputL.setText("");
                        break;
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    private void setupSpinnerAdapter() {
        // Closed items use the app's textviewspinner layout, while the open list uses the
        // platform's simple_spinner_dropdown_item.
        shapeAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.textviewspinner, intervals);
        shapeAdapter.setDropDownViewResource(android.R
                .layout
                .simple_spinner_dropdown_item);
        shapeSpinner.setAdapter(shapeAdapter);

    }
}
