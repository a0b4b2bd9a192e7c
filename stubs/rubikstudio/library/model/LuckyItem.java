package rubikstudio.library.model;

/**
 * Stand-in for the LuckyWheel library's item (rubikstudio, not served by any registry): one slice
 * of the wheel, its colour and its icon drawable.
 */
public class LuckyItem {

    public int color;
    public int icon;

    public LuckyItem(int color, int icon) {
        this.color = color;
        this.icon = icon;
    }
}
