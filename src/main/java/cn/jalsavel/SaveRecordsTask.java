/*
 * Background work started by LastQueryCallback. It merges viInfo into the session visitor, turns
 * each raw record map into a ModelDialogRecord and saves the whole batch through KSManager. It
 * then reports the saved flag through the owner's callback, on this same thread.
 */
package cn.jalsavel;

import cn.jalsavel.core.KSManager;
import cn.jalsavel.model.ModelDialogRecord;
import cn.jalsavel.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class SaveRecordsTask implements Runnable {
    final LastQueryCallback owner;
    final Map viInfo;
    final List records;

    SaveRecordsTask(LastQueryCallback owner, Map viInfo, List records){
        this.owner = owner;
        this.viInfo = viInfo;
        this.records = records;
    }
    @Override
    public void run() {
        // Runs first: after it the session visitor is never null, so getVisitorId in the loop
        // reads visitorId from the merged map instead of deriving one from appKey.
        owner.client.session.updateVisitor(this.viInfo);
        List newRecords = new ArrayList();
        Iterator iterator = this.records.iterator();
        while(iterator.hasNext()){
            // Each element has to be a Map, or the cast throws a ClassCastException and the
            // callback is never reached.
            Map inputMap = (Map)iterator.next();
            ModelDialogRecord newRecord = new ModelDialogRecord();
            Long recId = StringUtil.getLong(inputMap.get("recId"));
            String addTime = StringUtil.getString(inputMap.get("addTime"));
            String senderName = StringUtil.getString(inputMap.get("senderName"));
            String recContent = StringUtil.getString(inputMap.get("recContent"));
            Integer recType = StringUtil.getInteger(inputMap.get("recType"));
            newRecord.setCompId(StringUtil.getInteger(inputMap.get("compId")));
            newRecord.setCustomerId(StringUtil.getInteger(inputMap.get("customerId")));
            newRecord.setRecId(recId);
            // Every record gets the session's visitorId, not a value from its own input map.
            newRecord.setVisitorId(owner.client.session.getVisitorId(owner.client.context));
            newRecord.setRecType(recType);
            newRecord.setRecContent(recContent);
            newRecord.setSenderName(senderName);
            newRecord.setAddTime(addTime);
            newRecord.setLocalId(StringUtil.getString(inputMap.get("localId")));
            newRecords.add(newRecord);
        }
        // An empty list still goes through saveDialogRecords, and whatever that returns is passed
        // on.
        boolean succeed = KSManager.getInstance(owner.client.context).saveDialogRecords(newRecords);
        owner.callback.onSuccess(succeed);
    }
}
