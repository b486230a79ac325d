package antistatic.spinnerwheel.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Stand-in for android-spinnerwheel (antistatic.spinnerwheel; UI widget library, not on Maven Central): items shown as text, in the given item layout and text view (or a plain centred text). */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected final Context context;
    protected int itemResource;
    protected int itemTextResource;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    protected abstract CharSequence getItemText(int index);

    public int getItemResource() { return itemResource; }

    public void setItemResource(int itemResource) { this.itemResource = itemResource; }

    public int getItemTextResource() { return itemTextResource; }

    public void setItemTextResource(int itemTextResource) { this.itemTextResource = itemTextResource; }

    /**
     * Unlike the library, which returns null for an index outside its items and styles its default
     * text view, this stub always returns a view and only centres and pads it.
     */
    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            if (itemResource != 0) {
                view = LayoutInflater.from(context).inflate(itemResource, parent, false);
            } else {
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
                text.setPadding(0, pad, 0, pad);
                view = text;
            }
        }
        TextView text = itemTextResource != 0 ? (TextView) view.findViewById(itemTextResource)
                : view instanceof TextView ? (TextView) view : null;
        if (text != null) {
            text.setText(getItemText(index));
        }
        return view;
    }
}
