/*
 * Holds the SDK state that the response callbacks fill in and ApiClient reads. It keeps config
 * merged across replies, appInfo from init, the visitor from open and query replies, and the list
 * of agents with the current one. It also keeps a shielded flag taken from the conversation
 * result. The visitor is the key piece: it supplies recId, which gates most requests, and curCsId,
 * which setCusts and updateVisitor use to keep currentCust in step.
 */
package cn.jalsavel;

import android.content.Context;

import cn.jalsavel.util.HashUtil;
import cn.jalsavel.util.KSUtil;
import cn.jalsavel.util.StringUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 会话状态模型
 *
 */
public class SessionState {

    /**
     * Starts empty and is only ever merged into, so keys from init stay unless a later config
     * carries the same key.
     */
    private Map config = new HashMap();
    private Map appInfo;
    private Map visitor;
    private Map currentCust;
    private List custs;
    private String conversationResult = null;
    private boolean shielded = false;

    /**
     * 获取当前客服
     */
    public Map findCustById(Integer custId){
        // Scans the list and returns the first agent whose custId equals custId, or null; custId
        // must not be null and custs must already be set.
        for(Iterator i = custs.iterator();i.hasNext();){
            Map cust = (Map)i.next();
            if(custId.equals(cust.get("custId"))){
                return cust;
            }
        }
        return null;
    }

    public Map getAppInfo() {
        return appInfo;
    }
    public void setAppInfo(Map appInfo) {
        this.appInfo = appInfo;
    }
    public Integer getCompId(){
        // Casts directly, so compId must be stored as an Integer.
        return appInfo!=null?(Integer)appInfo.get("compId"):null;
    }
	public String getConversationResult() {
		return conversationResult;
	}
	public void setConversationResult(String conversationResult) {
        this.conversationResult = conversationResult;
        //当前会话是否屏蔽了该访客
        if("isShiled".equals(conversationResult)){
            shielded = true;
        } else {
            shielded = false;
        }
        KSUtil.print("KSData conversationResult:" + conversationResult);
	}
    public void addConfig(Map addConfig) {
        // putAll overwrites matching keys; for example, a bsPath in openDialog's config would
        // replace the one from init.
        config.putAll(addConfig);
        KSUtil.print("KSData ksConfig:" + config);
    }
    public Object getConfigValue(String key){
        return config.get(key);
    }
    public void setVisitor(Map visitor) {
        this.visitor = visitor;
    }
    public Long getRecId(){
        // null while no visitor is stored, which is what makes ApiClient skip the conversation
        // requests.
        return visitor!=null?StringUtil.getLong(visitor.get("recId")):null;
    }
    public Integer getCurStatus(){
        return visitor!=null?(Integer)visitor.get("curStatus"):null;
    }
    public Integer getCurCsId(){
        return visitor!=null?(Integer)visitor.get("curCsId"):null;
    }
    public String getVisitorId(Context context){
        // With no visitor, the id is the hash of appKey joined with the device's unique id; this
        // path needs appInfo, or it throws a NullPointerException.
        return visitor!=null?(String)visitor.get("visitorId"):
                HashUtil.hash(appInfo.get("appKey") + KSUtil.getUniqueId(context));
    }
    public boolean isShielded() {
        return shielded;
    }
    public void setShielded(boolean shielded) {
        this.shielded = shielded;
    }
    public void setCusts(List custs) {
        this.custs = custs;
        //获取客服信息
        if(visitor!=null){
            // Looks for the agent whose custId equals the visitor's curCsId; if none matches,
            // currentCust keeps its earlier value.
            for(Iterator i = custs.iterator();i.hasNext();){
                Map cust = (Map)i.next();
                Object custId = visitor.get("curCsId");
                if(custId!=null && custId.equals(cust.get("custId"))){
                    this.currentCust = cust;
                    break;
                }
            }
        }
        KSUtil.print("KSData custs:" + custs);
    }
    /**
     * 获取客服昵称
     */
    public String getNickName(){
        // Returns an empty string while no current agent is known.
        return currentCust==null?"":(String)currentCust.get("nickName");
    }
    public void updateVisitor(Map updateVisitor){
        // Merges rather than replaces, so keys missing from the update keep their old values.
        if(visitor==null)visitor=new HashMap();
        visitor.putAll(updateVisitor);
        Integer custId = StringUtil.getInteger(updateVisitor.get("curCsId"));
        // The current agent is only looked up again when the update carries curCsId; no match in
        // custs sets it to null.
        if(custId!=null){
            this.currentCust = findCustById(custId);
        }
    }

}
