/*
 * Activity that lets the user pick one person from a search list and returns that person to the
 * caller. On create it shows an empty list and asks a Controller for results, passing itself as
 * the listener. When onAddSearchProgress delivers results, they are rebuilt as User objects and
 * shown. Tapping a row copies the matching User into the result intent under RESULT_USER and
 * closes the screen. The listings field must stay in step with the adapter, because clicks index
 * listings by adapter position.
 */
package com.np.designlayout.mention.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.dscussionforumgroup.adpt.DFSearchAdpt;

import java.util.ArrayList;
import java.util.List;

import drasaRex.Controller;

import weltaTro.res.discuessFourmGroup.MentionSearchRes;

import rv.RVItemClickListener;

public class UserList extends Activity implements Controller.DFMentionSearch, GlobalData {

    public static final String RESULT_USER="RESULT_USER";
    private String TAG=UserList.class.getSimpleName();
    private Activity mActivity;
    Controller controller;
    RecyclerView rv_user_list;
    DFSearchAdpt dfSearchAdpt;
    TextView tv_back_icon;
    List<User> listings=new ArrayList<User>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_user_list);
        mActivity=this;
        // The adapter must exist before the controller starts, since a search result writes
        // straight into dfSearchAdpt.
        initView();
          controller=new Controller(mActivity,this);
          // Requests results for the value saved under the select_dfgid preference key, with an
          // empty second argument.
          controller.addSearch(SharedPre.getDef(mActivity,"select_dfgid"),"");

    }

    private void initView() {
        rv_user_list=findViewById(R.id.rv_user_list);
        tv_back_icon=findViewById(R.id.tv_back_icon);
        rv_user_list.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_user_list.setAdapter(dfSearchAdpt=new DFSearchAdpt(mActivity,"EN",new ArrayList<>()));
        rv_user_list.addOnItemTouchListener(new RVItemClickListener(mActivity,rv_user_list, new RVItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {

              // The tapped position indexes listings, so rows exist only after a non-empty result
              // has filled it.
              User user=new User(listings.get(position).getUserId(),
                        listings.get(position).getUserName(),
                        listings.get(position).getUserType(),
                        listings.get(position).getUserImg());
                setResult(user);
            }
            @Override public void onLongItemClick(View view, int position) {}


        }));

        ImageIcon.imageLogo.apply(mActivity,tv_back_icon);
        tv_back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


    @Override
    public void onAddSearchProgress(MentionSearchRes MentionSearchRes) {

        // A null or empty listing is ignored, so the list keeps whatever it showed before.
        if(MentionSearchRes.getListing()!=null&&MentionSearchRes.getListing().size()>0){
            // A fresh list per result means repeated callbacks replace the entries instead of
            // piling them up.
            listings=new ArrayList<>();
            List<User> users=new ArrayList<>();
            for(int i=0;i<MentionSearchRes.getListing().size();i++){
                // Appending "" turns each field into text, and a null field becomes the text
                // "null".
                User user=new User(MentionSearchRes.getListing().get(i).getId()+"",
                        MentionSearchRes.getListing().get(i).getName()+"",
                        MentionSearchRes.getListing().get(i).getType()+"",
                        MentionSearchRes.getListing().get(i).getPhoto()+"");
                // Sex alternates by index: entries 0 and 2 get "Male", and entries 1 and 3 get
                // "Female".
                user.setUserSex(i%2==0?"Male":"Female");
                users.add(user);
            }
            this.listings.addAll(users);
            dfSearchAdpt.AddSearch(listings);
        }



    }

    @Override
    public void onFetchComplete() {

    }



    /**
     * Static helper for callers building the launch intent. It is distinct from the inherited
     * no-argument getIntent used below.
     */
    public static Intent getIntent(Activity mActivity){
        return new Intent(mActivity,UserList.class);
     }
    private void setResult(User user){

         // Reuses the intent that launched this activity to carry the chosen user back.
         Intent intent=getIntent();
        intent.putExtra(RESULT_USER,user);
         setResult(Activity.RESULT_OK,intent);
        // Closing here hands RESULT_OK and the intent back to the activity that started this one.
        finish();

    }


}
