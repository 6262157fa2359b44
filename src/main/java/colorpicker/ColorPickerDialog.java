/*
 * Packs the picker settings into the fragment arguments; when the dialog is built they are read
 * back to size and fill a ColorPickerPalette that reports taps to this fragment, and the result is
 * wrapped in an AlertDialog. A tap is passed on to the caller's listener.
 */
package colorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

import com.welvavo.mojjvideostatusapp.Colorpicker.ColorPickerPalette;
import com.welvavo.mojjvideostatusapp.R;

/**
 * Dialog showing a palette of colour swatches; a tap on a swatch reports its colour to listener and
 * closes the dialog. size 1 gives large swatches, any other value small ones; rightToLeft makes
 * every second row run backwards.
 */
public class ColorPickerDialog extends DialogFragment implements ColorSwatch.ColorSelectedListener {

    /**
     * Set by the caller after newInstance; unlike the settings it is not stored in the arguments
     * Bundle.
     */
    public ColorSwatch.ColorSelectedListener listener;

    public static ColorPickerDialog newInstance(int titleRes, int[] colors, int selectedColor, int columns, int size, boolean rightToLeft) {
        Bundle args = new Bundle();
        args.putInt("title", titleRes);
        args.putIntArray("colors", colors);
        args.putInt("selected", selectedColor);
        args.putInt("columns", columns);
        args.putInt("size", size);
        args.putBoolean("rightToLeft", rightToLeft);
        ColorPickerDialog dialog = new ColorPickerDialog();
        // The arguments Bundle is kept by the framework when it recreates the fragment, so the
        // settings survive that.
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = getActivity().getLayoutInflater().inflate(R.layout.color_picker_dialog, null);
        ColorPickerPalette palette = view.findViewById(R.id.color_picker);
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels: at density 2.0 size 1 gives 128 px and any other size 96 px; the
        // cast drops any fraction.
        palette.swatchSize = (int) ((args.getInt("size") == 1 ? 64 : 48) * density);
        palette.margin = (int) (4 * density);
        palette.columns = args.getInt("columns");
        palette.rightToLeft = args.getBoolean("rightToLeft");
        palette.selectedDescriptionFormat = getString(R.string.color_picker_swatch_selected);
        palette.unselectedDescriptionFormat = getString(R.string.color_picker_swatch);
        palette.listener = this;
        palette.drawPalette(args.getIntArray("colors"), args.getInt("selected"), null, 0, 0);
        return new AlertDialog.Builder(getActivity()).setTitle(args.getInt("title")).setView(view).create();
    }

    @Override
    public void onColorSelected(int color) {
        // The caller receives the colour before the dialog closes.
        listener.onColorSelected(color);
        dismiss();
    }
}
