/*
 * Tests ColorPickerPalette by setting its layout fields by hand and calling drawPalette, which
 * lays colours out as TableRows of `columns` ColorSwatch cells. The checks cover row count, each
 * cell's colour, and content descriptions built from 1-based numbers with a separate format for
 * the selected colour. They also cover a drawable only on the selected swatch, non-swatch padding
 * filling a short last row, optional names overriding descriptions, and clicks reaching the
 * listener. A second test checks that right-to-left mode reverses odd rows.
 */
package com.welvavo.mojjvideostatusapp.Colorpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TableRow;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import colorpicker.ColorSwatch;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerPaletteTest {
    /**
     * Seven colours in three columns give rows of 3, 3 and 1, so the last row needs two padding
     * cells.
     */
    private static final int[] COLORS = {0xFF000001, 0xFF000002, 0xFF000003, 0xFF000004, 0xFF000005, 0xFF000006, 0xFF000007};

    /**
     * The palette is built with a null AttributeSet, so every field drawPalette relies on is set
     * here instead.
     */
    private static ColorPickerPalette palette(boolean rightToLeft) {
        ColorPickerPalette palette = new ColorPickerPalette(RuntimeEnvironment.getApplication(), null);
        palette.columns = 3;
        palette.swatchSize = 48;
        palette.rightToLeft = rightToLeft;
        palette.selectedDescriptionFormat = "Colour %1$d selected";
        palette.unselectedDescriptionFormat = "Colour %1$d";
        return palette;
    }

    private static ColorSwatch cell(ColorPickerPalette palette, int row, int column) {
        return (ColorSwatch) ((TableRow) palette.getChildAt(row)).getChildAt(column);
    }

    @Test
    public void rowsOfColumnsWithTheSelectedOneMarkedAndTheLastRowPadded() {
        ColorPickerPalette palette = palette(false);
        // 0xFF000005 is index 4, which with three columns falls at row 1, column 1 and is
        // described as number 5.
        palette.drawPalette(COLORS, 0xFF000005, null, 0, 0);
        assertEquals(3, palette.getChildCount());
        assertEquals(0xFF000004, cell(palette, 1, 0).color);
        assertEquals("Colour 4", cell(palette, 1, 0).getContentDescription());
        assertEquals("Colour 5 selected", cell(palette, 1, 1).getContentDescription());
        // Only the selected swatch carries a drawable; the unselected neighbour has none.
        assertNotNull(cell(palette, 1, 1).getDrawable());
        assertNull(cell(palette, 1, 0).getDrawable());
        TableRow last = (TableRow) palette.getChildAt(2);
        assertEquals(3, last.getChildCount());
        assertEquals(0xFF000007, ((ColorSwatch) last.getChildAt(0)).color);
        // The two cells after the seventh colour pad the row and are not swatches.
        assertFalse(last.getChildAt(2) instanceof ColorSwatch);

        int[] picked = new int[1];
        palette.listener = color -> picked[0] = color;
        // A selected value of 0 matches no colour; the two names override the descriptions of the
        // first two colours only, so the third falls back to the format.
        palette.drawPalette(COLORS, 0, new String[]{"black", "navy"}, 0, 0);
        assertEquals("navy", cell(palette, 0, 1).getContentDescription());
        assertEquals("Colour 3", cell(palette, 0, 2).getContentDescription());
        // Row 2, column 0 is the seventh colour, and its click passes that colour to the listener.
        cell(palette, 2, 0).performClick();
        assertEquals(0xFF000007, picked[0]);
    }

    @Test
    public void rightToLeftReversesOddRowsAndTheirNumbersAndPadding() {
        ColorPickerPalette palette = palette(true);
        // Five colours in three columns give rows of 3 and 2; row 0 keeps its order, so column 2
        // holds 3.
        palette.drawPalette(new int[]{1, 2, 3, 4, 5}, 4, null, 0, 0);
        assertEquals(2, palette.getChildCount());
        assertEquals(3, cell(palette, 0, 2).color);
        TableRow second = (TableRow) palette.getChildAt(1);
        // In the reversed odd row the padding moves to the front, leaving [pad, 5, 4].
        assertFalse(second.getChildAt(0) instanceof ColorSwatch);
        assertEquals(5, cell(palette, 1, 1).color);
        assertEquals(4, cell(palette, 1, 2).color);
        // Description numbers follow the cell's slot, 4 to 6 from left to right, so colour 4 in
        // the rightmost slot reads "Colour 6" and is marked selected.
        assertEquals("Colour 6 selected", cell(palette, 1, 2).getContentDescription());
        assertEquals("Colour 5", cell(palette, 1, 1).getContentDescription());
    }
}
