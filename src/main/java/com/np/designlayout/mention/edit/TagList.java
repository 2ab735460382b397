/*
 * An activity shell that defines the RESULT_TAG extra key and holds a recycler view field, with no
 * screen setup of its own.
 */
package com.np.designlayout.mention.edit;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

public class TagList extends AppCompatActivity {
    
    public static final String RESULT_TAG="RESULT_TAG";

    private TagList mTagList;
    RecyclerView recycler;
}
