package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter of plain strings in the app's font. getItem hands each string back unchanged,
 * since callers compare the selected item with the placeholders they put in the list.
 */
public class CustomSpinnerAdapter extends ArrayAdapter<String> {

    private final Typeface typeface;

    public CustomSpinnerAdapter(Context context, int resource, List<String> items) {
        super(context, resource, items);
        typeface = Typeface.createFromAsset(context.getAssets(), "Amble-Regular.ttf");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return styled(super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return styled(super.getDropDownView(position, convertView, parent));
    }

    private View styled(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        }
        return view;
    }
}
