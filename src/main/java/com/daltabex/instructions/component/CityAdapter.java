/*
 * Adapter for a sectioned city list kept as one flat list of SpellListItem rows, each drawn
 * according to its flag: 0 is a letter header, 2 is a tile row showing child entries in four
 * columns, and any other value is a plain text row. toggleExpand opens or closes a row by
 * inserting or removing the tile row just below it. The SectionIndexer methods map a letter to its
 * header row. Tile taps go to one shared TileClickListener built with this adapter, and each
 * tile's tag holds the child map it shows.
 */
package com.daltabex.instructions.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.daltabex.instructions.model.SpellListItem;
import com.daltabex.instructions.s1563.R;

import java.util.List;
import java.util.Map;

public class CityAdapter extends BaseAdapter implements SectionIndexer {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The pk of the highlighted tile, 0 until setSelectedPk is called.
     */
    private int selectedPk = 0;

    /**
     * When true, the header in row 0 and the tiles in row 1 are hidden.
     */
    private boolean hideFirstSpell;
    private List<SpellListItem> items = null;
    OnLeafItemClickListener leafClickListener;

    private OnClickListener tileClickListener = new TileClickListener(this);

    public CityAdapter(Context context, List<SpellListItem> items,
            boolean hideFirstSpell, OnLeafItemClickListener onItemClickListener) {
        this.context = context;
        this.items = items;
        this.hideFirstSpell = hideFirstSpell;
        this.leafClickListener = onItemClickListener;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public SpellListItem getItemAt(int position) {
        return items.get(position);
    }

    /**
     * This does not redraw; the new highlight appears on the next notifyDataSetChanged or rebind.
     */
    public void setSelectedPk(int pk) {
        this.selectedPk = pk;
    }

    public void toggleExpand(int position) {
        // An expanded row's tile row must sit directly below it, because collapsing removes
        // whatever is at position + 1. For example, expanding row 3 inserts tiles at row 4 and
        // shifts later rows down by one, and collapsing row 3 removes row 4 again.
        if (items.get(position).isExpend()) {
            items.remove(position + 1);
        } else {
            // 展开时在下方插入子项的平铺行
            items.add(position + 1,
                    new SpellListItem(items.get(position).getChildren(), 2));
        }
        // The flag is flipped after the list change so that isExpend matches whether the tile row
        // is present.
        items.get(position).setExpend(!items.get(position).isExpend());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // There are three view types, so every flag must be 0, 1 or 2 for ListView's recycling to
        // accept it.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getFlag();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public int getPositionForSection(int section) {
        // section is a character code: for 'B' (66) the loop returns the first header row whose
        // spell starts with b or B, or -1 when no header matches.
        for (int i = 0; i < getCount(); i++) {
            SpellListItem item = items.get(i);
            if (item.getFlag() == 0
                    && item.getSpell().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // This returns the raw first character of the row's spell without upper-casing, so its
        // case can differ from what getPositionForSection matches.
        return items.get(position).getSpell().charAt(0);
    }

    @Override
    public Object[] getSections() {
        // No section labels are provided; only the two position lookups are implemented.
        return null;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpellListItem item = items.get(position);
        // ListView hands back a recycled view only for the same view type, so its tag holds a
        // holder filled for that type.
        ViewHolder holder = convertView == null ? new ViewHolder()
                : (ViewHolder) convertView.getTag();
        // 0: 拼音标题行, 2: 平铺行, 其他: 文本行
        if (getItemViewType(position) == 0) {
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.ins_list_item_spelling, null);
                holder.textView = (TextView) convertView
                        .findViewById(R.id.item_spelling);
                convertView.setTag(holder);
            }
            holder.textView.setText(item.getName());
            // The header is hidden rather than removed, so the row count and positions stay the
            // same.
            holder.textView.setVisibility((position == 0 && hideFirstSpell) ? View.GONE : View.VISIBLE);
        } else if (getItemViewType(position) == 2) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.ins_list_item_tile,
                        null);
                holder.tiles[0] = (LinearLayout) convertView
                        .findViewById(R.id.tiles_0);
                holder.tiles[1] = (LinearLayout) convertView
                        .findViewById(R.id.tiles_1);
                holder.tiles[2] = (LinearLayout) convertView
                        .findViewById(R.id.tiles_2);
                holder.tiles[3] = (LinearLayout) convertView
                        .findViewById(R.id.tiles_3);
                convertView.setTag(holder);
            }
            // Recycled tile rows keep their old children, so all four columns are cleared before
            // rebinding.
            for (int i = 0; i < 4; i++) {
                holder.tiles[i].removeAllViews();
            }
            for (int i = 0; i < item.getChildren().size(); i++) {
                TextView textView = (TextView) inflater.inflate(
                        R.layout.ins_list_item_tile_i, null);
                // Each child map needs a "name" and a numeric "pk", since a non-numeric pk makes
                // parseInt throw.
                textView.setText(item.getChildren().get(i).get("name"));
                textView.setTextColor(context.getResources().getColor(
                        selectedPk == Integer.parseInt(item.getChildren()
                                .get(i).get("pk")) ? R.color.ins_c_blue
                                : R.color.ins_font_grey_b));
                textView.setTag(item.getChildren().get(i));
                textView.setOnClickListener(tileClickListener);
                // This pairs with hiding the header in row 0: the tiles of the row right after it
                // are hidden too.
                if(position == 1 && hideFirstSpell){
                    textView.setVisibility(View.GONE);
                }else{
                    textView.setVisibility(View.VISIBLE);
                }
                // Children fill the columns in turn, so six children land in columns 0, 1, 2, 3,
                // 0, 1.
                holder.tiles[i % 4].addView(textView);
            }
        } else {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.ins_list_item_text,
                        null);
                holder.textView = (TextView) convertView
                        .findViewById(R.id.item_text);
                convertView.setTag(holder);
            }
            holder.textView.setText(item.getName());
        }
        return convertView;
    }

    /**
     * Told of a tapped tile of CityAdapter, with the child map the tile shows.
     */
    public interface OnLeafItemClickListener {
        void onLeafItemClick(Map<String, String> item);
    }
}
