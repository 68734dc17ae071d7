/*
 * Builds the about-us screen from ExpandableListDataPump.getData. Each map entry becomes a
 * collapsible group: the key is the heading and the list values become its child rows, in the
 * map's iteration order. All rows go to a SimpleExpandableListAdapter, and the list it feeds is
 * created in code and set as the whole content view.
 */
package id.indi.lazismu;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * About us: the sections of ExpandableListDataPump, each expanding to its text.
 */
public class TentangKami extends AppCompatActivity {
    /**
     * Read by getStr, so it is set before ExpandableListDataPump.getData is called.
     */
    private static Context con;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStr dereferences con, so calling it before any TentangKami has run onCreate throws a
        // NullPointerException.
        con = this;

        List<Map<String, String>> groups = new ArrayList<>();
        List<List<Map<String, String>>> children = new ArrayList<>();
        for (Map.Entry<String, List<String>> section : ExpandableListDataPump.getData().entrySet()) {
            groups.add(Collections.singletonMap("text", section.getKey()));
            List<Map<String, String>> texts = new ArrayList<>();
            for (String text : section.getValue()) {
                texts.add(Collections.singletonMap("text", text));
            }
            children.add(texts);
        }

        // Group and child rows both carry only the "text" key and both built-in layouts show it in
        // text1, so one from/to pair serves both levels.
        String[] from = {"text"};
        int[] to = {android.R.id.text1};
        ExpandableListView list = new ExpandableListView(this);
        list.setAdapter(new SimpleExpandableListAdapter(this,
                groups, android.R.layout.simple_expandable_list_item_1, from, to,
                children, android.R.layout.simple_list_item_1, from, to));
        setContentView(list);
    }

    /**
     * Resolves a string resource id through the last TentangKami that ran onCreate.
     */
    public static String getStr(int id) {
        return con.getResources().getString(id);
    }
}
