/*
 * Parses a response carrying both a comment list and a like list into the activity's comments and
 * likes lists, then refreshes both adapters and posts messages 1 and 2 to the activity's handler.
 * A code containing N counts as success; otherwise a code containing E, other than E03000, is
 * shown as a toast. The Throwable override also posts 1 and 2, so whatever the activity does for
 * those messages runs on both paths. Any exception is caught and printed, leaving the lists as far
 * as parsing got.
 */
package com.bralatix.MyInformation;

import android.widget.Toast;

import com.rocomo.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取评论列表的回调
 */
final class NoteCommentResponseHandler extends com.a.a.a.g{
	
	private NoteActivity activity;

	NoteCommentResponseHandler(NoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		
	}

	@Override
	public void a(JSONObject response) {
		try {
			String code = response.getString("code");
			String message = response.getString("message");
			if(code.contains("N")){
				if(response.has("data")){
					JSONObject data = response.getJSONObject("data");

					// Both arrays are fetched before anything is cleared, so if either is missing
					// getJSONArray throws and the old lists stay intact.
					JSONArray commentList =  data.getJSONArray("commentList");
					JSONArray likeList =  data.getJSONArray("likeList");

					activity.comments.clear();
					activity.likes.clear();
					// The loaded flags start false and turn true only once an item is added, so an
					// empty array leaves them false.
					activity.commentsLoaded = false;
					activity.likesLoaded = false;
					for (int i = 0; i < commentList.length(); i++) {
						NoteCommentItem item = new NoteCommentItem();
						if(commentList.getJSONObject(i).has("shareArticleId")){
							item.shareArticleId = commentList.getJSONObject(i).getString("shareArticleId");
						}
						if(commentList.getJSONObject(i).has("userName")){
							item.userName = commentList.getJSONObject(i).getString("userName");
						}
						if(commentList.getJSONObject(i).has("avatar")){
							item.avatar = commentList.getJSONObject(i).getString("avatar").replace("\\/", "/");
						}
						if(commentList.getJSONObject(i).has("commentContent")){
							item.commentContent = commentList.getJSONObject(i).getString("commentContent");
						}
						if(commentList.getJSONObject(i).has("createTime")){
							// substring(5,10) and substring(11,16) keep the MM-dd and HH:mm parts
							// of a yyyy-MM-dd HH:mm:ss style string; a shorter string throws,
							// ending parsing with comments partly filled and neither adapter
							// notified.
							item.createTime = commentList.getJSONObject(i).getString("createTime").substring(5,10)+" "+commentList.getJSONObject(i).getString("createTime").substring(11,16);
						}
						if(commentList.getJSONObject(i).has("userType")){
							item.userType = commentList.getJSONObject(i).getInt("userType");
						}
						
						
						activity.comments.add(item);
						activity.commentsLoaded = true;
					}
					activity.commentAdapter.notifyDataSetChanged();
					// Sent once the comment list is built and before any like is parsed.
					activity.handler.sendEmptyMessage(1);

					for (int i = 0; i < likeList.length(); i++) {
						NoteLikeItem item = new NoteLikeItem();
						if(likeList.getJSONObject(i).has("shareArticleId")){
							item.shareArticleId = likeList.getJSONObject(i).getString("shareArticleId");
						}
						if(likeList.getJSONObject(i).has("userName")){
							item.userName = likeList.getJSONObject(i).getString("userName");
						}
						if(likeList.getJSONObject(i).has("avatar")){
							item.avatar = likeList.getJSONObject(i).getString("avatar").replace("\\/", "/");
						}
						if(likeList.getJSONObject(i).has("createTime")){
							item.createTime = likeList.getJSONObject(i).getString("createTime").substring(5,10)+" "+likeList.getJSONObject(i).getString("createTime").substring(11,16);
						}
						if(likeList.getJSONObject(i).has("userType")){
							item.userType = likeList.getJSONObject(i).getInt("userType");
						}
						activity.likes.add(item);
						activity.likesLoaded = true;
					}
					activity.likeAdapter.notifyDataSetChanged();
					activity.handler.sendEmptyMessage(2);
				}
			}else{
				if(code.equals("E03000")){
					
				}else if(code.contains("E")){
					Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void a(Throwable throwable) {
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
		activity.handler.sendEmptyMessage(1);
		activity.handler.sendEmptyMessage(2);
	}
}
