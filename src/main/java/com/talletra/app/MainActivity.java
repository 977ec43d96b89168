/*
 * Builds twelve sign entries from two string-array resources and the two arrays declared here,
 * shows the names in a ListView, and on a tap starts ConstellationActivity with that entry's name,
 * date range, English name and icon as extras. The row position is the only key. It has to index
 * the resource arrays, EN_NAMES, ICONS and constellations alike, so all four must keep the same
 * order.
 */
package com.talletra.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页：列出12星座，点击后进入对应星座的当日运势
 */
public class MainActivity extends AppCompatActivity {
    // 英文名即运势页面路径中的星座名
    private static final String[] EN_NAMES = {"aries", "taurus", "gemini", "cancer", "leo", "virgo",
            "libra", "scorpio", "sagittarius", "capricorn", "aquarius", "pisces"};
    /**
     * Entry i is the icon for row i. For example, row 8 gets xz_9, which MainActivityTest checks.
     */
    private static final int[] ICONS = {R.mipmap.xz_1, R.mipmap.xz_2, R.mipmap.xz_3, R.mipmap.xz_4,
            R.mipmap.xz_5, R.mipmap.xz_6, R.mipmap.xz_7, R.mipmap.xz_8, R.mipmap.xz_9, R.mipmap.xz_10,
            R.mipmap.xz_11, R.mipmap.xz_12};

    /**
     * Filled once in onCreate, in the same order as the names given to the adapter, so a clicked
     * position indexes straight into it.
     */
    private List<Constellation> constellations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        String[] names = getResources().getStringArray(R.array.constellation_names);
        String[] dates = getResources().getStringArray(R.array.constellation_dates);
        // dates, EN_NAMES and ICONS must have at least names.length entries, or the lookups below
        // throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < names.length; i++) {
            Constellation c = new Constellation();
            c.name = names[i];
            c.date = dates[i];
            c.enName = EN_NAMES[i];
            c.iconResId = ICONS[i];
            constellations.add(c);
        }
        ListView list = findViewById(R.id.list_constellation);
        // The adapter shows only the names. The click handler maps the position back to the full
        // entry.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Constellation c = constellations.get(position);
                Intent intent = new Intent(MainActivity.this, ConstellationActivity.class);
                // These extra keys are what ConstellationActivity is started with, and
                // MainActivityTest reads them by the same names.
                intent.putExtra("iconRes", c.iconResId);
                intent.putExtra("name", c.name);
                intent.putExtra("date", c.date);
                intent.putExtra("enName", c.enName);
                startActivity(intent);
            }
        });
    }
}
