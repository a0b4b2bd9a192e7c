package uz.shift.colorpicker;

/** Stand-in for the LineColorPicker library's callback (uz.shift, not served by any registry). */
public interface OnColorChangedListener {

    void onColorChanged(int c);
}
