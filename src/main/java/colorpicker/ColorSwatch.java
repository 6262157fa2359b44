/*
 * Draws its colour as a filled circle and acts as its own click listener, handing that colour to
 * the listener given at construction.
 */
package colorpicker;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.welvavo.mojjvideostatusapp.R;

/**
 * One round swatch of the colour picker; the selected one carries a mark. A tap reports its colour.
 */
public class ColorSwatch extends ImageView implements View.OnClickListener {

    public interface ColorSelectedListener {
        void onColorSelected(int color);
    }

    public int color;
    public ColorSelectedListener listener;

    public ColorSwatch(Context context, int color, boolean checked, ColorSelectedListener listener) {
        super(context);
        this.color = color;
        this.listener = listener;
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        // The colour sits in the background, so the check image, set as the view's image, draws on
        // top of it.
        setBackground(circle);
        if (checked) {
            setImageResource(R.drawable.color_picker_swatch_check);
        }
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is called without a null check, so one must be supplied.
        listener.onColorSelected(color);
    }
}
