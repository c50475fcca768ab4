/*
 * Turns a batch of raw server messages, each a Map, into local dialog records and session updates,
 * as a Runnable. run walks the list once: some message types become ModelDialogRecords, others
 * update the shared SessionState or send broadcasts, and types not listed are ignored. The records
 * are saved together at the end through KSManager, and ksaction.receiveMessages is broadcast only
 * if that save reports a change.
 */
package cn.jalsavel.task;

import android.content.Context;

import cn.jalsavel.SessionState;
import cn.jalsavel.core.KSManager;
import cn.jalsavel.model.ModelDialogRecord;
import cn.jalsavel.util.JsonUtil;
import cn.jalsavel.util.KSUtil;
import cn.jalsavel.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DialogRecordSender implements Runnable
{

	private Context context;
	private SessionState session;
	private List records;

	public DialogRecordSender(Context context, SessionState session, List records)
	{
		this.context = context;
		this.session = session;
		this.records = records;
	}

	private void broadcastAction(String action, Object extra)
	{
		KSUtil.sendBroadcast(context, action, extra);
	}

	/**
	 * An empty list is neither saved nor broadcast. The broadcast carries the whole converted
	 * list, not only the rows that were newly stored.
	 */
	private void saveAndNotify(List<ModelDialogRecord> list)
	{
		if (list.size() == 0) return;
		boolean b = KSManager.getInstance(context).saveDialogRecords(list);
		if (b)
		{
			broadcastAction("ksaction.receiveMessages", list);
		}
	}

	@Override
	public void run()
	{
		try
		{
			List<ModelDialogRecord> list = new ArrayList<ModelDialogRecord>();
			for (Object o : records)
			{
				Map<String, Object> map = (Map) o;
				ModelDialogRecord record = new ModelDialogRecord();
				Long receiverIds = StringUtil.getLong(map.get("receiverIds"));
				String senderName = StringUtil.getString(map.get("senderName"));
				Integer senderId = StringUtil.getInteger(map.get("senderId"));
				Integer msgType = StringUtil.getInteger(map.get("msgType"));
				String msgContent = StringUtil.getString(map.get("msgContent"));
				String sendTime = StringUtil.getString(map.get("sendTime"));
				// localId is read from the message's languageType field, not from a field named
				// localId.
				String localId = StringUtil.getString(map.get("languageType"));

				// Types 713 and 716 become recType 2 records that keep senderName; the
				// 701/703/715/705 branch below stores recType 3 with no sender name.
				if (msgType == 713 || msgType == 716)
				{
					record.setRecId(receiverIds);
					record.setSenderName(senderName);
					record.setVisitorId(session.getVisitorId(context));
					record.setCompId(session.getCompId());
					record.setCustomerId(senderId);
					record.setRecType(2);
					record.setRecContent(msgContent);
					record.setAddTime(sendTime);
					record.setLocalId(localId);
					list.add(record);
				}
				else if (msgType == 701 || msgType == 703 || msgType == 715 || msgType == 705)
				{
					record.setRecId(receiverIds);
					record.setVisitorId(session.getVisitorId(context));
					record.setCompId(session.getCompId());
					record.setCustomerId(senderId);
					record.setRecType(3);
					record.setRecContent(msgContent);
					record.setAddTime(sendTime);
					record.setLocalId(localId);
					list.add(record);
					// Type 705 is both stored and acted on. It clears recId and curCsId, sets
					// curStatus to 6 in the visitor info and tells listeners to refresh. Type 706
					// below applies the same reset after marking the session shielded.
					if (msgType == 705)
					{
						Map<String, Object> visitor = new HashMap<String, Object>();
						visitor.put("recId", null);
						visitor.put("curStatus", 6);
						visitor.put("curCsId", null);
						session.updateVisitor(visitor);
						broadcastAction("ksaction.visitorSubInfo", null);
					}
				}
				else if (msgType == 711)
				{
					broadcastAction("ksaction.inputStart", null);
				}
				else if (msgType == 712)
				{
					broadcastAction("ksaction.inputStop", null);
				}
				else if (msgType == 721)
				{
					// Type 721 carries visitor fields as JSON text in msgContent; invalid JSON
					// throws and ends the whole run.
					Map<String, Object> visitor = JsonUtil.toMap(new JSONObject(msgContent));
					session.updateVisitor(visitor);
					broadcastAction("ksaction.visitorSubInfo", null);
				} //关闭推送评价
				else if (msgType == 717)
				{
					record.setRecId(receiverIds);
					record.setVisitorId(session.getVisitorId(context));
					record.setCompId(session.getCompId());
					record.setCustomerId(senderId);
					// recType 4 stores a fixed marker as content instead of msgContent.
					record.setRecType(4);
					record.setRecContent("\u2523sdk_content_valuate\u252b");
					record.setAddTime(sendTime);
					record.setLocalId(localId);
					list.add(record);
				} //黑名单
				else if (msgType == 706)
				{
					session.setShielded(true);
					Map<String, Object> visitor = new HashMap<String, Object>();
					visitor.put("recId", null);
					visitor.put("curStatus", 6);
					visitor.put("curCsId", null);
					session.updateVisitor(visitor);
					broadcastAction("ksaction.visitorSubInfo", null);
				}
			}
			// Saving happens once, after the loop, so an exception on any entry, caught below,
			// leaves every record in this batch unsaved.
			saveAndNotify(list);
		}
		catch (Exception ex)
		{
		}
	}
}
