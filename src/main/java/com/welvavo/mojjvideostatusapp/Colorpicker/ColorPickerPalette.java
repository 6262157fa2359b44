/*
 * Lays out colour swatches as a grid of table rows, each cell swatchSize square with the same
 * margin on every side. drawPalette clears the table, walks the colour array once and adds each
 * ColorSwatch to the current row. When the row is full it is added to the table, and an unfinished
 * last row is padded with blank image views so it is as wide as the others. The public fields must
 * be set before drawPalette runs, because every swatch reads its size, margin, listener and
 * description formats from them. With rightToLeft set, odd rows are built by inserting at index 0,
 * so their order is reversed.
 */
package com.welvavo.mojjvideostatusapp.Colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import colorpicker.ColorSwatch;

public class ColorPickerPalette extends TableLayout {
    public boolean rightToLeft;
    public String unselectedDescriptionFormat;
    public String selectedDescriptionFormat;
    public int margin;
    /**
     * Row width in cells; drawPalette adds a row to the table once its cell count reaches this
     * value.
     */
    public int columns;
    public ColorSwatch.ColorSelectedListener listener;
    public int swatchSize;

    public ColorPickerPalette(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    /**
     * A null colour array returns at once and leaves the current grid untouched; otherwise every
     * old view is removed first. Selection is decided by value equality, so two entries with the
     * same colour both show as selected.
     */
    public void drawPalette(int[] colors, int selectedColor, String[] descriptions, int extraValue, int otherValue) {
        if (colors == null) {
            return;
        }
        removeAllViews();
        TableRow tableRow = new TableRow(getContext());
        tableRow.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        int cellInRow = 0;
        int rowIndex = 0;
        int colorIndex = 0;
        for (int color : colors) {
            ColorSwatch swatch = new ColorSwatch(getContext(), color, color == selectedColor, this.listener);
            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(this.swatchSize, this.swatchSize);
            int swatchMargin = this.margin;
            layoutParams.setMargins(swatchMargin, swatchMargin, swatchMargin, swatchMargin);
            swatch.setLayoutParams(layoutParams);
            boolean selected = color == selectedColor;
            String description;
            // A caller-supplied description wins when the array has an entry at this index;
            // otherwise a number is formatted. For example, with columns 4 and rightToLeft on, the
            // swatch at rowIndex 1, cellInRow 0 gets number 2*4-0 = 8, and the one at cellInRow 3
            // gets 5, while row 0 just counts 1 to 4.
            if (descriptions != null && descriptions.length > colorIndex) {
                description = descriptions[colorIndex];
            } else {
                int number;
                if (this.rightToLeft && rowIndex % 2 != 0) {
                    // odd rows run backwards, so count from the row's end
                    number = (rowIndex + 1) * this.columns - cellInRow;
                } else {
                    number = colorIndex + 1;
                }
                // Each format receives the number as its only argument.
                description = selected ? String.format(this.selectedDescriptionFormat, number) : String.format(this.unselectedDescriptionFormat, number);
            }
            swatch.setContentDescription(description);
            if (!this.rightToLeft) {
                tableRow.addView(swatch);
            } else if (rowIndex % 2 == 0) {
                tableRow.addView(swatch);
            } else {
                tableRow.addView(swatch, 0);
            }
            colorIndex++;
            cellInRow++;
            // A full row is added to the table and a fresh row is started, so rowIndex counts
            // completed rows.
            if (cellInRow == this.columns) {
                addView(tableRow);
                rowIndex++;
                tableRow = new TableRow(getContext());
                tableRow.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
                cellInRow = 0;
            }
        }
        // Padding happens only for a partial last row; a colour count that is a multiple of
        // columns adds nothing here.
        if (cellInRow > 0) {
            // pad the last row with empty cells
            while (cellInRow != this.columns) {
                ImageView imageView = new ImageView(getContext());
                TableRow.LayoutParams layoutParams2 = new TableRow.LayoutParams(this.swatchSize, this.swatchSize);
                int emptyMargin = this.margin;
                layoutParams2.setMargins(emptyMargin, emptyMargin, emptyMargin, emptyMargin);
                imageView.setLayoutParams(layoutParams2);
                if (!this.rightToLeft) {
                    tableRow.addView(imageView);
                } else if (rowIndex % 2 == 0) {
                    tableRow.addView(imageView);
                } else {
                    tableRow.addView(imageView, 0);
                }
                cellInRow++;
            }
            addView(tableRow);
        }
    }
}
