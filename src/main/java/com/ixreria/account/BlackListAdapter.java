/*
 * Adapts the list of blacklisted users to rows with an avatar, a nickname and a remove button. The
 * activity feeds it with addData and empties it with clearData, and getView binds each row through
 * a cached ViewHolder. Pressing remove sends a removeBlackList request for that row's user. On
 * success the entry is dropped from the list and the view refreshed, so the adapter itself edits
 * the data it displays.
 */
package com.ixreria.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.bean.AMBaseDto;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.AMToast;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlackListAdapter extends BaseAdapter {

    /**
     * Backing rows owned by this adapter; addData copies the elements in, so the caller's list
     * object is not kept.
     */
    private List<BlackListItemDto> list = new ArrayList<>();

    public BlackListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Does not notify the view; the activity calls notifyDataSetChanged after the next successful
     * page load.
     */
    public void clearData(){
        list.clear();
    }

    public void addData(List<BlackListItemDto> mList){
        list.addAll(mList);
    }

    private Context mContext;

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the user id narrowed to int.
        return list.get(position).getUserId().intValue();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in its tag, so child lookups happen only
        // when a row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_blacklist_item,
                    parent, false);
            viewHolder = new ViewHolder();
            viewHolder.iv_black_head = (NetworkImageView) convertView.findViewById(R.id.iv_black_head);
            viewHolder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            viewHolder.btn_remove = (Button) convertView.findViewById(R.id.btn_remove);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final BlackListItemDto item = (BlackListItemDto)getItem(position);
        viewHolder.iv_black_head.setImageUrl(item.getHeadPicS(), VolleyTool.getInstance(mContext)
                .getmImageLoader());
        viewHolder.tv_nickname.setText(item.getNickname());
        // The listener is replaced on every bind, so a recycled row removes the user it now shows
        // and not the one it was first built for.
        viewHolder.btn_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFromBlackList(item);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        NetworkImageView iv_black_head;
        TextView tv_nickname;
        Button btn_remove;
    }

    private void removeFromBlackList(final BlackListItemDto item){
        if(item != null){
            final Map<String,String> params = new HashMap<String,String>();
            String token = ClientApplication.app.getToken();
            params.put("token",token);
            params.put("targetId",item.getUserId().toString());
            String url = "https://api.service.example/app/rest/sns/relation/blacklist/removeBlackList";
            url = AMUrl.appendParams(mContext, url, params);
            AMHttpRequest<AMBaseDto> lReq = new AMHttpRequest<>(mContext, url,
                    new TypeToken<AMBaseDto>()
                    {}.getType(),new AMNetworkProcessor<AMBaseDto>(){

                @Override
                public void onPostProcess(AMBaseDto amBaseDto) {
                    // A null result is treated as a network failure, and the list is left
                    // unchanged.
                    if(amBaseDto==null){
                        AMToast.show(mContext, mContext.getResources().getString(R.string.net_error),
                                Toast.LENGTH_SHORT);
                    }else{
                        if(amBaseDto.getCode().equals(AMConstant.AMResponseType.SUCCESS)){
                            // Removal is by equality against the captured item; if a refresh
                            // cleared the list in the meantime, nothing is removed but the server
                            // message is still shown.
                            list.remove(item);
                            notifyDataSetChanged();
                            AMToast.show(mContext,amBaseDto.getMsg().toString(),
                                    Toast.LENGTH_SHORT);
                        }else{
                            AMToast.show(mContext,amBaseDto.getMsg().toString(),
                                    Toast.LENGTH_SHORT);
                        }
                    }
                }
            },"");
            // The request is queued with lReq.add() and an empty tag; the adapter holds only a
            // Context, not an activity with addRequest.
            lReq.add();
        }
    }
}
