/* Stand-in for the LegacyTableView library (no registry here serves it): a small working table view. */
package com.levitnudi.legacytableview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The static insert methods collect a title row and
 * content cells; the read methods hand them over (and empty the buffers); build() lays out the
 * title row and then the content, title-length cells per row, in the chosen theme's colours.
 */
public class LegacyTableView extends TableLayout {

    public static final int ORIGINAL = 0;
    public static final int GOLDALINE = 1;
    public static final int MAASAI = 2;
    public static final int OCEAN = 3;
    public static final int LEVICI = 4;

    public static final int BOLD = Typeface.BOLD;

    // title background, title text, even row background, odd row background, content text
    private static final int[][] THEME_COLORS = {
            {0xFF607D8B, Color.WHITE, 0xFFFFFFFF, 0xFFECEFF1, 0xFF212121},
            {0xFFFFA000, Color.WHITE, 0xFFFFFFFF, 0xFFFFF8E1, 0xFF212121},
            {0xFFC62828, Color.WHITE, 0xFFFFFFFF, 0xFFFFEBEE, 0xFF212121},
            {0xFF0277BD, Color.WHITE, 0xFFFFFFFF, 0xFFE1F5FE, 0xFF212121},
            {0xFF2E7D32, Color.WHITE, 0xFFFFFFFF, 0xFFE8F5E9, 0xFF212121},
    };

    private static final List<String> legacyTitle = new ArrayList<>();
    private static final List<String> legacyContent = new ArrayList<>();

    private String[] title = new String[0];
    private String[] content = new String[0];
    private int tablePadding = 5;
    private int theme = ORIGINAL;
    private int titleFont = BOLD;

    public LegacyTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the title row that readLegacyTitle hands over. */
    public static void insertLegacyTitle(String... titles) {
        legacyTitle.clear();
        for (String t : titles) {
            legacyTitle.add(t);
        }
    }

    /** Adds cells to the content that readLegacyContent hands over. */
    public static void insertLegacyContent(String... cells) {
        for (String c : cells) {
            legacyContent.add(c);
        }
    }

    public static String[] readLegacyTitle() {
        String[] titles = legacyTitle.toArray(new String[0]);
        legacyTitle.clear();
        return titles;
    }

    public static String[] readLegacyContent() {
        String[] cells = legacyContent.toArray(new String[0]);
        legacyContent.clear();
        return cells;
    }

    public void setTitle(String[] title) {
        this.title = title;
    }

    public void setContent(String[] content) {
        this.content = content;
    }

    public void setTablePadding(int tablePadding) {
        this.tablePadding = tablePadding;
    }

    /** One of the theme constants; any other value gives the ORIGINAL colours. */
    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void setTitleFont(int titleFont) {
        this.titleFont = titleFont;
    }

    /** The stand-in has no zoom: the table scrolls in its layout. */
    public void setZoomEnabled(boolean zoomEnabled) {
    }

    public void setShowZoomControls(boolean showZoomControls) {
    }

    /** Lays out the title row and the content rows. */
    public void build() {
        removeAllViews();
        int[] colors = theme >= 0 && theme < THEME_COLORS.length ? THEME_COLORS[theme] : THEME_COLORS[ORIGINAL];
        int columns = Math.max(title.length, 1);
        setStretchAllColumns(true);

        TableRow titleRow = new TableRow(getContext());
        titleRow.setBackgroundColor(colors[0]);
        for (String t : title) {
            TextView cell = createCell(t, colors[1]);
            cell.setTypeface(Typeface.DEFAULT, titleFont);
            titleRow.addView(cell);
        }
        addView(titleRow);

        for (int start = 0; start < content.length; start += columns) {
            TableRow row = new TableRow(getContext());
            row.setBackgroundColor((start / columns) % 2 == 0 ? colors[2] : colors[3]);
            for (int i = start; i < Math.min(start + columns, content.length); i++) {
                row.addView(createCell(content[i], colors[4]));
            }
            addView(row);
        }
    }

    private TextView createCell(String text, int textColor) {
        TextView cell = new TextView(getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tablePadding,
                getResources().getDisplayMetrics());
        cell.setPadding(padding, padding, padding, padding);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(textColor);
        cell.setText(text);
        return cell;
    }
}
