/*
 * Wraps one SessionState, one ApiClient built on that same state, and one DialogRecordDbHelper
 * behind a single process-wide object that screens and the polling service share. Network actions
 * are handed to ApiClient. Config and session getters read SessionState. Dialog records move
 * between ModelDialogRecord objects and plain maps on their way to and from the local database.
 * Delayed sends run on a main-thread Handler. KSService gets this object through getInstance and
 * repeatedly calls requestMessage to poll.
 */
package cn.jalsavel.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.jalsavel.ApiClient;
import cn.jalsavel.SessionState;
import cn.jalsavel.callback.SdkLastQueryCallback;
import cn.jalsavel.callback.SdkOpenCallback;
import cn.jalsavel.callback.SdkSendMessageCallback;
import cn.jalsavel.callback.SdkServiceEvaluateCallback;
import cn.jalsavel.db.DialogRecordDbHelper;
import cn.jalsavel.listener.KsInitListener;
import cn.jalsavel.model.ModelDialogRecord;
import cn.jalsavel.util.KSUtil;
import cn.jalsavel.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KSManager
{
	/**
	 * Marked volatile so the double-checked locking in getInstance never hands another thread a
	 * partly built object.
	 */
	private static volatile KSManager instance;
	
	private Handler handler;
	
	ApiClient ksHttp;
	
	Context context;
	
	DialogRecordDbHelper dbHelper;
	
	private SessionState ksData;

	// 单例模式
	private KSManager(Context context)
	{
		this.context = context;
		// Bound to the main looper, so delayed sends run on the main thread whatever thread calls
		// sendPredicte.
		this.handler = new Handler(Looper.getMainLooper());
		this.ksData = new SessionState();
		// ApiClient gets the same SessionState, so whatever it stores there is what the getters
		// below return.
		this.ksHttp = new ApiClient(context, ksData);
		this.dbHelper = new DialogRecordDbHelper(context);
	}

	public static KSManager getInstance(Context context)
	{
		if (instance == null)
		{
			synchronized (KSManager.class)
			{
				if (instance == null)
				{
					// Keeps the application context so the singleton holds no Activity; the
					// context from the first call wins and later ones are ignored.
					instance = new KSManager(context.getApplicationContext());
				}
			}
		}

		return instance;
	}

	public void closeDialog()
	{
		ksHttp.endDialog();
	}

	public void downloadFile(String url, String fileName, String toPath)
	{
		ksHttp.fetchUrl(url, fileName, toPath);
	}

	public String getCompLogo()
	{
		return StringUtil.getString(this.getConfig("compLogo"));
	}

	public Object getConfig(String key)
	{
		return ksData.getConfigValue(key);
	}

	// 获取处理结果
	public String getConversationResult()
	{
		return ksData.getConversationResult();
	}

	public Integer getCurCsId()
	{
		return ksData.getCurCsId();
	}

	public String getCurCsName()
	{
		return ksData.getNickName();
	}

	public Integer getCurStatus()
	{
		return ksData.getCurStatus();
	}

	// 获取指定员工的头像，customerId 为空时返回空串
	public String getCustIcon(Integer customerId)
	{
		String imgUrl = "";

		try
		{
			// If the lookup throws, for example because no entry matches the id, the exception is
			// swallowed and the empty string is returned.
			imgUrl = customerId == null ? "" : StringUtil.getString(ksData.findCustById(customerId).get("portrait"));
		}
		catch (Exception e)
		{
		}

		return imgUrl;
	}

	/**
	 * 根据条件查询对话记录
	 * @param queryJson
	 * @return List
	 */
	public List getDialogRecords(String queryJson)
	{
		// Each record becomes a map with seven keys. If anything throws, the list built so far is
		// returned, which may be partial or empty.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		try
		{
			// Only records of the current visitor that also match queryJson are returned.
			List<ModelDialogRecord> records = dbHelper.queryRecords(ksData.getVisitorId(context), queryJson);

			for (ModelDialogRecord record : records)
			{
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("recId", record.getRecId());
				map.put("customerId", record.getCustomerId());
				map.put("senderName", record.getSenderName());
				map.put("recType", record.getRecType());
				map.put("recContent", record.getRecContent());
				map.put("addTime", record.getAddTime());
				map.put("localId", record.getLocalId());
				list.add(map);
			}
		}
		catch (Exception e)
		{}

		return list;
	}

	public String getFilePath()
	{
		return StringUtil.getString(this.getConfig("filePath"));
	}

	public void gotoDialog(SdkOpenCallback callback)
	{
		ksHttp.openDialog(callback);
	}

	public void initSdk(String compId, KsInitListener listener)
	{
		ksHttp.initSdk(compId, listener);
	}

	public boolean isShield()
	{
		return ksData.isShielded();
	}

	public Boolean isWeb()
	{
		return StringUtil.getBoolean(getConfig("isWeb"));
	}

	// 打开对话服务
	public void openKsService()
	{
		Intent intent = new Intent(context, KSService.class);
		context.startService(intent);
	}

	public void queryInfoAndRecord(SdkLastQueryCallback callback)
	{
		// The newest stored addTime is the lower bound for the server query. With no local records
		// nothing is sent and the callback is never called.
		String lastDate = this.dbHelper.getLastAddTime();

		if (!StringUtil.isEmpty(lastDate))
		{
			ksHttp.queryLastRecords(lastDate, callback);
		}
	}

	public void requestMessage(KSService.RequestMessageCallback callback)
	{
		ksHttp.requestMessage(callback);
	}

	public boolean saveDialogRecord(Map map)
	{
		ModelDialogRecord record = new ModelDialogRecord();
		// Record id, visitor, company and current agent come from session state. The map supplies
		// only sender, type, content, time and localId.
		record.setRecId(ksData.getRecId());
		record.setVisitorId(ksData.getVisitorId(context));
		record.setCompId(ksData.getCompId());
		record.setCustomerId(ksData.getCurCsId());
		record.setSenderName(StringUtil.getString(map.get("senderName")));
		record.setRecType(StringUtil.getInteger(map.get("recType")));
		record.setRecContent(StringUtil.getString(map.get("recContent")));
		record.setAddTime(StringUtil.getString(map.get("addTime")));
		record.setLocalId(StringUtil.getString(map.get("localId")));
		return this.dbHelper.saveRecord(record);
	}

	public boolean saveDialogRecords(List list)
	{
		// An empty list returns false without touching the database.
		if (list.size() == 0)
		{
			return false;
		}
		return this.dbHelper.saveRecords(list);
	}

	public void sendFeedback(Map arg)
	{
		ksHttp.sendLeaveWord(arg);
	}

	public void sendMessage(String msg, SdkSendMessageCallback callback)
	{
		ksHttp.sendMessage(msg, callback);
	}

	public void sendPredicte(final String msg)
	{
		// Each call schedules its own send 500 ms later on the main thread, so rapid calls are not
		// merged.
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				ksHttp.sendPredicate(msg);
			}
		}, 500);
	}

	public void sendServiceEvaluate(String evaluateId, String evalItemId)
	{
		ksHttp.sendServiceEvaluate(evaluateId, evalItemId, new SdkServiceEvaluateCallback()
		{
			@Override
			public void onFailure(String msg)
			{
			}

			@Override
			public void onSuccess(ModelDialogRecord model)
			{
				// On success the evaluation record is stored locally and broadcast as a
				// one-element list under the ksaction.receiveMessages action.
				dbHelper.saveRecord(model);
				List<ModelDialogRecord> list = new ArrayList<>();
				list.add(model);
				KSUtil.sendBroadcast(context, "ksaction.receiveMessages", list);
			}
		});
	}

	public void uploadImage(String filePath, SdkSendMessageCallback callback)
	{
		// The "image" and "voice" type strings are the only difference between uploadImage and
		// uploadVoice.
		ksHttp.uploadFile("image", filePath, callback);
	}

	public void uploadVoice(String filePath, SdkSendMessageCallback callback)
	{
		ksHttp.uploadFile("voice", filePath, callback);
	}
}
