/*
 * Loads ad mediation settings and turns them into a ServerInfo holding one AdNetworkInfo per
 * listed network. The no-argument getServerInfo tries the primary URL with a form POST, then the
 * per-app file on the secondary URL, then built-in defaults, and stops at the first source whose
 * JSON parses. setJsonResponse parses all three sources and replaces serverInfo each time. The two
 * failure flags carry each attempt's result back to that chain. A caller that finds
 * isConnectionNotBusy false gets whatever serverInfo holds at that moment. The requests block for
 * up to their timeouts, so callers should run this off the main thread.
 */
package com.lansatix;

import android.util.Log;

import com.lansatix.adnetworkadapters.JumpTapSettingsInfo;
import com.lansatix.adnetworkadapters.SmaatoSettingsInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LansaTixManagerConnection 
implements LansaTixManagerConnectionListener
{
	//SERVER-URL
	
	//PRIMARY
	public static final String SERVER_URL_PRIMARY="http://www.adserver.example/adserver/admed.php"; //PUBLIC SERVER
	
	
	//SECONDARY
	public static final String SERVER_URL_SECONDARY="http://dl.dropbox.com/u/00000000/adserver/"; //BACKUP SERVER
	
	
	LansaTixManagerConnectionListener lansaTixManagerConnectionListener;
	
	/**
	 * Null until the first parse; each parse assigns a new object, so anyone holding an older
	 * reference keeps the older settings.
	 */
	public ServerInfo serverInfo=null;
	
	public String appNameTag="";
	
	//AD NETWORK IDs AND APP IDs	
	public String AD_NET_ID_0="";
	/**
	 * Together with AD_NET_ID_0, used only as the app ids of networks 0 and 1 in the default
	 * settings built when both servers fail.
	 */
	public String AD_NET_ID_1="";
	
	
	
	//---------
	public ArrayList<AdNetworkInfo>	adNetworkArrayList;
	//--------	
	
	//FLAGS
	public volatile boolean isConnectionNotBusy=true;
	/**
	 * Both flags start true and are set back to true before each chain, so a success from an
	 * earlier chain can never skip a fallback in this one.
	 */
	public boolean isPrimaryServerInfoFailed=true;
	public boolean isSecondaryServerInfoFailed=true;
	
	
	//CONSTANTS
	//SERVER TYPE
	public final int SERVER_TYPE_PRIMARY=1;
	/**
	 * getServerInfo(int) treats any value other than SERVER_TYPE_PRIMARY as the secondary source,
	 * both for the URL and for sending no parameters.
	 */
	public final int SERVER_TYPE_SECONDARY=2;
	public final int SERVER_TYPE_DEFAULT=3;
	
	public LansaTixManagerConnection(String aAppNameTag,String aAD_NET_ID_0,String aAD_NET_ID_1)
	{
		
		appNameTag=aAppNameTag;
		AD_NET_ID_0=aAD_NET_ID_0;
		AD_NET_ID_1=aAD_NET_ID_1;
		
	}
	
	public void setLansaTixManagerConnectionListener(LansaTixManagerConnectionListener lansaTixManagerConnectionListener)
	{
		this.lansaTixManagerConnectionListener=lansaTixManagerConnectionListener;
		
		
	}
	
	public ServerInfo getServerInfo()
	{
		
		if(isConnectionNotBusy==true)
		{
			isConnectionNotBusy=false;
			setPrimaryServerInfoFailedTrue();
			setSecondaryServerInfoFailedTrue();
			
			getServerInfo(SERVER_TYPE_PRIMARY);
			
			// A primary success clears both flags, which skips the secondary fetch and the
			// default; a secondary success clears only its own flag, which skips only the default.
			if(isPrimaryServerInfoFailed==true)
			{
				getServerInfo(SERVER_TYPE_SECONDARY);
				
			}
			
			if(isSecondaryServerInfoFailed==true)
			{
				getDefaultServerInfo();	
			}
			
			isConnectionNotBusy=true;
		}
		
		return serverInfo; //RETURNS THE LAST SERVER INFO SET, ALSO WHEN THE CONNECTION WAS BUSY
		
	}
	
	public void setPrimaryServerInfoFailedTrue()
	{
		isPrimaryServerInfoFailed=true;
		
	}
	
	public void setPrimaryServerInfoFailedFalse()
	{
		isPrimaryServerInfoFailed=false;
		
	}
	
	public void setSecondaryServerInfoFailedTrue()
	{
		isSecondaryServerInfoFailed=true;
		
	}
	
	public void setSecondaryServerInfoFailedFalse()
	{
		isSecondaryServerInfoFailed=false;
		
	}
	
	public void getServerInfo(int serverType)
	{
		
		// The same 20000 ms limit applies to connecting and to waiting for data, so one source can
		// hold the thread for tens of seconds before the next fallback runs.
		final int CONNECTION_TIMEOUT=20000;
		
		
		//CREATING HttpParams for HttpConnection
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, CONNECTION_TIMEOUT);
		
		
		
		HttpClient httpClient=new DefaultHttpClient(httpParams);
		HttpPost httpPost;
		
		String currentServerUrl="";
		
		//DECIDING SERVER TO USE: SERVER_TYPE_PRIMARY or SERVER_SECONDARY		
		if(serverType==SERVER_TYPE_PRIMARY)
		{
			currentServerUrl=SERVER_URL_PRIMARY;
			
		}
		else
		{
			//THIS DOWNLOADS A HTML FILE NAMED AFTER THE APP :-  "appNameTag"+".html"
			currentServerUrl=SERVER_URL_SECONDARY+appNameTag+".html";
			
		}
		
		// Both sources are requested with POST. For a tag of demo the secondary URL ends in
		// /adserver/demo.html, and its body must still be a JSON object.
		httpPost=new HttpPost(currentServerUrl);
		
		
		//RESPONSE VARIABLES
		HttpEntity responseEntity=null;
		String responseBody=null;
		HttpResponse response=null;
		StatusLine statusLine=null;
		int statusCode=0;
		JSONObject jsonResponse=null;
		
		
		try 
		{
			
			//ASSIGNING PARAMETERS ONLY FOR SERVER_TYPE_PRIMARY, SERVER_TYPE_SECONDARY SENDS NO PARAMETERS
			if(serverType==SERVER_TYPE_PRIMARY)
			{
				List<NameValuePair> postVarList=new ArrayList<NameValuePair>(1);
				postVarList.add(new BasicNameValuePair("app_name_tag",appNameTag));
				
				httpPost.setEntity(new UrlEncodedFormEntity(postVarList));
				
			}

			response=httpClient.execute(httpPost);
			
			if(response!=null)
			{
				statusLine=response.getStatusLine();
				
				if(statusLine!=null)
				{
					statusCode=statusLine.getStatusCode();
					
					// Any 2xx or 3xx status is accepted; other statuses fall through without an
					// exception and leave the failure flags true.
					if(statusCode>=200 && statusCode<=399)
					{
						Log.i("LansaTixManagerConnection-Http-Status-Code :"+statusCode, "=========");
						
						responseEntity=response.getEntity();
						
						if(responseEntity!=null)
						{
							responseBody=EntityUtils.toString(responseEntity);
							
							if(responseBody!=null)
							{
								Log.i("ResponseBody:"+responseBody,"==================");
								
								// Trimming removes surrounding whitespace first. A body that is
								// not a JSON object throws JSONException, which is caught below,
								// so this source counts as failed.
								jsonResponse=new JSONObject(responseBody.trim());
								
								if(jsonResponse!=null)
								{
									// The parse runs before any flag is cleared. If it throws on a
									// missing key, the flags stay true and the next source
									// overwrites the partly filled serverInfo.
									setJsonResponse(jsonResponse);
									Log.e("LansaTixManagerConnection- getServerInfo-SUCCESS-JSON-SET-serverType:"+serverType, "==============");
									
									if(serverType==SERVER_TYPE_PRIMARY)
									{
										setPrimaryServerInfoFailedFalse();
										setSecondaryServerInfoFailedFalse();
										
									}
									else if(serverType==SERVER_TYPE_SECONDARY)
									{
										setSecondaryServerInfoFailedFalse();
										
									}
									
								}
								
								
								
								
							}
							
						}
						
						
					}
					
					
					
				}
				
				
				
			}
			
			Log.e("LansaTixManagerConnection- getServerInfo-SUCCESS-JSON-SET-serverType:"+serverType, "==============");
			
			
		} 
		catch (ClientProtocolException errorClientProtocolException) 
		{
			errorClientProtocolException.printStackTrace();
			Log.e("LansaTixManagerConnection- ClientProtocolException error-getServerInfo-serverType:"+serverType, "==============");
			
		} 
		catch (IOException errorIOException) 
		{
			
			errorIOException.printStackTrace();
			Log.e("LansaTixManagerConnection-getPrimaryServerInfo()- errorIOExceptiongetServerInfo-serverType:"+serverType, "============");
			
		} 
		catch (JSONException errorJSONException) 
		{
			
			errorJSONException.printStackTrace();
			Log.e("LansaTixManagerConnection-getPrimaryServerInfo()-JSONException errorJSONExceptionget-ServerInfo-serverType:"+serverType, "=============");
			
		}
		
		// Runs after the caught exceptions as well. It releases the client built for this one
		// attempt, because every call creates a new DefaultHttpClient.
		httpClient.getConnectionManager().shutdown();
		Log.i("LansaTixConnection-getServerInfo-serverType:"+serverType, "==================");
		
	}

	@Override
	public void onServerInfoReceived() 
	{
		
		
	}
	
	
	/**
	 * Builds the fallback settings as JSON and sends them through the same parser as server
	 * responses. Values are stored as strings, and org.json getInt converts numeric strings, so
	 * "320000" is read as the int 320000.
	 */
	public void getDefaultServerInfo() 
	{
		
		JSONObject jObj=null;
		
		JSONObject jObj2=null;
		JSONObject jObj3=null;
		
		try 
		{
			jObj=new JSONObject();
			jObj.put("server_update_time","320000");
			jObj.put("ad_roll_time","18000");
			jObj.put("roll_every_specified_time","1");
			
			
			
			jObj2=new JSONObject();
			jObj2.put("ad_network_name_id","0");
			jObj2.put("ad_network_app_id",AD_NET_ID_0);
			jObj2.put("ad_network_roll_percentage","50");
			jObj2.put("ad_network_request_time","33000");
			
			jObj3=new JSONObject();
			jObj3.put("ad_network_name_id","1");
			jObj3.put("ad_network_app_id",AD_NET_ID_1);
			jObj3.put("ad_network_roll_percentage","50");
			jObj3.put("ad_network_request_time","20000");
			
			
			// accumulate stores the first object as is and turns the key into an array on the
			// second call, so setJsonResponse reads a two-element array. With two entries the
			// multi-network percentage key is not needed, and each network gets 50.
			jObj.accumulate("ad_network_active_array", jObj2);
			jObj.accumulate("ad_network_active_array", jObj3);
			
			
			
			Log.d("LansaTixManagerConnection-getDefaultServerInfo()", "========");
			setJsonResponse(jObj);
			
		} 
		
		catch (JSONException e) 
		{
			
			e.printStackTrace();
			
		}
		
		
	}
	
	
	/**
	 * Replaces adNetworkArrayList and serverInfo before reading anything; the three required keys
	 * overwrite the constructor values 300000, 15000 and 1. A missing key or a wrong type throws
	 * JSONException, which is printed and rethrown to the caller.
	 */
	public void setJsonResponse(JSONObject jsonObject) throws JSONException
	{
		JSONArray jsonArray=null;
		JSONObject jsonObject2=null;
		
		
		try 
		{
			adNetworkArrayList=new ArrayList<AdNetworkInfo>();
			serverInfo=new ServerInfo(300000, 15000, 1,adNetworkArrayList);
			
			
			//GETTING VARIABLE FOR LANSATIX-SERVER AND AD ROLL USED IN LANSATIX
			serverInfo.adServerUpdateTime=jsonObject.getInt("server_update_time");
			serverInfo.adRollTime=jsonObject.getInt("ad_roll_time");
			serverInfo.rollEverySpecifiedTime=jsonObject.getInt("roll_every_specified_time");
			
			//USED TO TEST JSON STRING VALUES
			Log.d("serverInfo.adServerUpdateTime :"+serverInfo.adServerUpdateTime, "=========");
			Log.d("serverInfo.adRollTime :"+serverInfo.adRollTime, "=========");
			Log.d("serverInfo.rollEverySpecifiedTime :"+serverInfo.rollEverySpecifiedTime, "=========");
			
			
			
			//GETTING JSON ARRAY FOR ALL THE SERVERS
			jsonArray=jsonObject.getJSONArray("ad_network_active_array");
			
			if(jsonArray!=null)
			{
				// An empty array leaves serverInfo with an empty network list.
				if(jsonArray.length()>0)
				{
					//INITIALIZING USEFUL VARIABLES
					int adNetworkNameId=0;
					String adNetworkAppId="";
					int adNetworkRollPercentage=0;
					int adNetworkRequestTime=0;
					
					
					
					// Counted once for the whole array, so which percentage key is read depends on
					// how many networks are listed, not on where an entry sits.
					int numberOfActiveNetworks=jsonArray.length();
					
					for(int x=0;x<jsonArray.length();x++)
					{
						jsonObject2=jsonArray.getJSONObject(x);
						
						if(jsonObject2!=null)
						{
							adNetworkNameId=jsonObject2.getInt("ad_network_name_id");
							
							adNetworkAppId=jsonObject2.getString("ad_network_app_id");
							
							
							// Only with three or more entries do AdMob (0) and Millennial (1) read
							// ad_network_roll_percentage_for_multi_ad_networks. For example, in a
							// 3-entry array an id 0 entry must have that key, while in a 2-entry
							// array it reads ad_network_roll_percentage.
							if(numberOfActiveNetworks>2 && (adNetworkNameId==LansaTixNetworkVar.AD_NETWORK_ADMOB_ID 
									|| adNetworkNameId==LansaTixNetworkVar.AD_NETWORK_MILLENIAL_ID))
							{
								adNetworkRollPercentage=jsonObject2.getInt("ad_network_roll_percentage_for_multi_ad_networks");
								
								Log.d("numberOfActiveNetworks>2 :"+numberOfActiveNetworks, "========");
								Log.d("use multi roll percentage :"+numberOfActiveNetworks, "========");
								
							}
							else
							{
								adNetworkRollPercentage=jsonObject2.getInt("ad_network_roll_percentage");
								
								Log.d("use normal roll percentage :"+numberOfActiveNetworks, "========");
								
							}
							
							adNetworkRequestTime=jsonObject2.getInt("ad_network_request_time");
							
							//NETWORK SPECIFIC SETTINGS, RESET FOR EVERY AD NETWORK
							String jumpTapPublisherId="";
							String jumpTapSpotId="";
							String jumpTapSiteId="";
							
							int smaatoPublisherId=0;
							int smaatoAdspaceId=0;
							
							String customAdNetworkUrl="";
							
							// Only the matching id reads its extra keys. Every entry still gets
							// JumpTap and Smaato settings objects, which hold empty strings and
							// zeros for other networks.
							if(adNetworkNameId==LansaTixNetworkVar.AD_NETWORK_JUMPTAP_ID)
							{
								jumpTapPublisherId=jsonObject2.getString("jumptap_publisher_id");
								jumpTapSpotId=jsonObject2.getString("jumptap_spot_id");
								jumpTapSiteId=jsonObject2.getString("jumptap_site_id");
								
							}
							if(adNetworkNameId==LansaTixNetworkVar.AD_NETWORK_SMAATO_ID)
							{
								smaatoPublisherId=jsonObject2.getInt("smaato_publisher_id");
								smaatoAdspaceId=jsonObject2.getInt("smaato_adspace_id");
								
							}
							if(adNetworkNameId==LansaTixNetworkVar.AD_NETWORK_CUSTOM_ID)
							{
								customAdNetworkUrl=jsonObject2.getString("custom_ad_network_url");
								
							}
							
							//ADDING AD NETWORK INFO
							serverInfo.adNetworkArrayList.add(new AdNetworkInfo(adNetworkNameId, adNetworkAppId, adNetworkRollPercentage, adNetworkRequestTime, 
									new JumpTapSettingsInfo(jumpTapPublisherId,jumpTapSpotId,jumpTapSiteId), new SmaatoSettingsInfo(smaatoPublisherId,smaatoAdspaceId)	,
									customAdNetworkUrl));
							
							//USED TO TEST JSON STRING VALUES BELOW
							Log.d("adNetworkNameId :"+adNetworkNameId, "========");
							Log.d("adNetworkRollPercentage :"+adNetworkRollPercentage, "=========");
							Log.d("adNetworkRequestTime :"+adNetworkRequestTime, "==========");
							
								
						}
						else
						{
							Log.i("LansaTixManagerConnection-setJsonResponse()-jsonObjectNull", "==============");
						}
					}
				}
			}
			else
			{
				Log.i("LansaTixManagerConnection-setJsonResponse()-arrayNull", "==============");
			}
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
			throw e;
		}
	}

}
