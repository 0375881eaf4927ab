/*
 * Computes the area of a circle, rectangle, triangle or trapezoid from numbers typed into a form
 * and shows the result in a message dialog. onViewCreated wires the parts in a fixed order: it
 * looks up the views, loads the shape names and preferences, fills the spinner from those names,
 * and attaches the calculate listener. Picking a spinner entry stores its position in
 * selectedShape, shows only the inputs that shape's formula reads and clears them. A click then
 * reads every input and picks the formula by selectedShape. A banner ad is loaded unless a stored
 * preference flag is true.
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

public class AreaFragment extends Fragment {
    /**
     * Used for the circle area: radius 2 gives Math.PI * 4 = 12.566..., shown as "12.566".
     */
    private static double PI = Math.PI;
    Spinner shapeSpinner;
    ImageView shapeImage;
    TextViewMedium shapeName;
    EditText inputA;
    EditText inputB;
    EditText inputH;
    EditText inputRadius;
    TextInputLayout layoutA;
    TextInputLayout layoutB;
    TextInputLayout layoutH;
    TextInputLayout layoutRadius;
    Button calculateButton;
    Toolbar toolBar;
    ArrayAdapter<String> shapeAdapter;
    /**
     * Last values read from the four inputs. All four are read on every click, whichever shape is
     * selected, and only the current shape's formula uses them.
     */
    double sideA;
    double sideB;
    double height;
    double radius;
    double area;
    /**
     * Mirrors the spinner position and picks the formula on click. It starts at 0 to match
     * setSelection(0), and a position outside 0 to 3 leaves it unchanged.
     */
    int selectedShape = 0;
    /**
     * Shape names from the area_interval array. The spinner's entries come from this same array,
     * so each position handled by the listener has a name at that index.
     */
    String[] intervals;
    SharedPreferences prefs;
    /**
     * The pattern 0.000 gives at least one integer digit and exactly three decimals, so 0.5 shows
     * as 0.500 and 12 as 12.000.
     */
    DecimalFormat formatter = new DecimalFormat("0.000");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.form_maths_area, container,
                false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters. loadResources sets the button typeface, so it needs bindViews first.
        // setupSpinner builds its adapter from the names loadResources reads. The ad check reads
        // the preferences loadResources opens.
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
                .area_interval);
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
        layoutA = (TextInputLayout) getActivity().findViewById(R.id.tip_input_a);
        layoutB = (TextInputLayout) getActivity().findViewById(R.id.tip_input_b);
        layoutH = (TextInputLayout) getActivity().findViewById(R.id.tip_input_h);
        layoutRadius = (TextInputLayout) getActivity().findViewById(R.id.tip_radius);
        inputA = (EditText) getActivity().findViewById(R.id.et_input_a);
        inputB = (EditText) getActivity().findViewById(R.id.et_input_b);
        inputH = (EditText) getActivity().findViewById(R.id.et_input_h);
        inputRadius = (EditText) getActivity().findViewById(R.id.et_radius);
        shapeName = (TextViewMedium) getActivity().findViewById(R.id.tv_circle);
        shapeSpinner = (Spinner) getActivity().findViewById(R.id.spinner_area);
        shapeImage = (ImageView) getActivity().findViewById(R.id.iv_circle);
    }

    /**
     * Method for Calculate Button
     */

    private void setupCalculateButton() {
        calculateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Every input is read regardless of shape, hidden ones included. If any read,
                // computation or dialog call throws, the empty catch below absorbs it and no
                // dialog appears.
                try {
                    sideA = EditTextHelper
                            .getDouble(inputA);
                    sideB = EditTextHelper
                            .getDouble(inputB);
                    height = EditTextHelper
                            .getDouble(inputH);
                    radius = EditTextHelper
                            .getDouble(inputRadius);
                    switch (selectedShape) {
                        case 0:
                            area = PI * (radius * radius);
                            DialogUtils.showMessageDialog(getActivity(),
                                    getResources().getString(R.string
                                            .result_text),
                                    formatter
                                            .format(area) +
                                            "",
                                    getResources().getString(R.string
                                            .common_go_back_text
                                    ));
                            break;
                        case 1:
                            // Rectangle: sides 3 and 4 give 12, shown as 12.000.
                            area = sideA * sideB;
                            DialogUtils.showMessageDialog(getActivity(),
                                    getResources().getString(R.string
                                            .result_text),
                                    formatter
                                            .format(area) + "",
                                    getResources().getString(R.string
                                            .common_go_back_text
                                    ));
                            break;
                        case 2:
                            // sideB serves as the base here, and inputA is hidden for this shape.
                            // Base 6 and height 5 give 30 / 2 = 15, shown as 15.000.
                            area = ((sideB * height) / 2);
                            DialogUtils.showMessageDialog(getActivity(),
                                    getResources().getString(R.string
                                            .result_text),
                                    formatter
                                            .format(area) + "",
                                    getResources().getString(R.string
                                            .common_go_back_text
                                    ));
                            break;
                        case 3:
                            // Averages the two parallel sides and multiplies by height: 2 and 4
                            // with height 3 give 3 * 3 = 9, shown as 9.000.
                            area = ((sideA + sideB) / 2) *
                                    height;
                            DialogUtils.showMessageDialog(getActivity(),
                                    getResources().getString(R.string
                                            .result_text),
                                    formatter
                                            .format(area) + "",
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

    //	Setup spinner
    private void setupSpinner() {
        // The adapter must be set before setSelection(0) so that position 0 exists; the listener
        // is attached afterwards.
        setupSpinnerAdapter();
        shapeSpinner.setSelection(0);
        shapeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Each case sets selectedShape, swaps the label and picture, shows only the
                // layouts its formula reads, and clears those inputs so a value typed for another
                // shape is not carried into this one.
                switch (position) {
                    case 0:
                        selectedShape = 0;
                        shapeName.setText(intervals[0]);
                        shapeImage.setImageResource(R.drawable.ic_math_circle);
                        layoutRadius.setVisibility(View.VISIBLE);
                        layoutA.setVisibility(View.GONE);
                        layoutB.setVisibility(View.GONE);
                        layoutH.setVisibility(View.GONE);
                        inputRadius.setText("");
                        break;
                    case 1:
                        selectedShape = 1;
                        shapeName.setText(intervals[1]);
                        shapeImage.setImageResource(R.drawable.ic_math_rectangle);
                        layoutA.setVisibility(View.VISIBLE);
                        layoutB.setVisibility(View.VISIBLE);
                        layoutH.setVisibility(View.GONE);
                        layoutRadius.setVisibility(View.GONE);
                        inputA.setText("");
                        inputB.setText("");
                        break;
                    case 2:
                        selectedShape = 2;
                        shapeName.setText(intervals[2]);
                        shapeImage.setImageResource(R.drawable.ic_math_triangle);
                        layoutA.setVisibility(View.GONE);
                        layoutB.setVisibility(View.VISIBLE);
                        layoutH.setVisibility(View.VISIBLE);
                        layoutRadius.setVisibility(View.GONE);
                        inputB.setText("");
                        inputH.setText("");
                        break;
                    case 3:
                        selectedShape = 3;
                        shapeName.setText(intervals[3]);
                        // The trapezoid entry reuses the rectangle picture and is the only one
                        // that shows both sides and the height.
                        shapeImage.setImageResource(R.drawable.ic_math_rectangle);
                        layoutA.setVisibility(View.VISIBLE);
                        layoutB.setVisibility(View.VISIBLE);
                        layoutH.setVisibility(View.VISIBLE);
                        layoutRadius.setVisibility(View.GONE);
                        inputA.setText("");
                        inputB.setText("");
                        inputH.setText("");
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
