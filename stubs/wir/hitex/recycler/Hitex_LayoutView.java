// This project's stand-in for the Hitex_LayoutView library (a grid of cells), written from l1's calls:
// an android.widget.GridView whose cells are panels that the module's events create and fill.
package wir.hitex.recycler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class Hitex_LayoutView extends ViewWrapper {
    private BA ba;
    private String event;

    public Hitex_LayoutView Initializer(BA ba, String event) {
        this.ba = ba;
        this.event = event;
        setObject(new GridView(ba.context));
        return this;
    }

    public Hitex_LayoutView GridView(int columns) {
        ((GridView) view).setNumColumns(columns);
        return this;
    }

    public Hitex_LayoutView Build() {
        return this;
    }

    private PanelWrapper panel(View cell) {
        PanelWrapper p = new PanelWrapper();
        p.setObject(cell);
        return p;
    }

    /** The adapter asks the module for the count and to create and bind each cell. */
    public void Show() {
        GridView grid = (GridView) view;
        grid.setAdapter(new BaseAdapter() {
            public int getCount() {
                return (Integer) ba.raiseEvent2(Hitex_LayoutView.this, true, event + "_getitemcount", false);
            }

            public Object getItem(int position) {
                return position;
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View cell, ViewGroup parent) {
                if (cell == null) {
                    cell = new BALayout(ba.context);
                    cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    ba.raiseEvent2(Hitex_LayoutView.this, true, event + "_oncreateviewholder", false, panel(cell), 0);
                }
                ba.raiseEvent2(Hitex_LayoutView.this, true, event + "_onbindviewholder", false, panel(cell),
                        position);
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View cell, int position, long id) {
                ba.raiseEvent(Hitex_LayoutView.this, event + "_itemclick", panel(cell), position);
            }
        });
    }
}
