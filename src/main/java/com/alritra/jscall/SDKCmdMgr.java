/*
 * Singleton that parses JSON messages from the page into SDKJSCmd objects. Each command is passed
 * to the processors in order, store first and then login, until one reports that it handled it.
 */
package com.alritra.jscall;

import com.alritra.game.tools.CValid;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SDKCmdMgr {
	static SDKCmdMgr ins;
	static String TAG = "SDKCmdMgr";
	List<SDKCmdProcessor> processors = new ArrayList<SDKCmdProcessor>();
	public static SDKCmdMgr getins()
	{
		if( ins == null )
		{
			ins = new SDKCmdMgr();
		}
		return ins;
	}
	
	SDKCmdMgr()
	{
		initProcessors();
	}
	
	void initProcessors()
	{
		processors.add( new SDKCmdStoreProcessor() );
		processors.add( new SDKCmdLoginProcessor() );
	}
	
	public void process( SDKJSCmd cmd, SDKOnJSCmdCall call )
	{
		// Commands whose module fails CValid.IsValidString reach no processor and get no reply.
		if( CValid.IsValidString( cmd.getModule() ) )
		{
			Log.d( TAG, "process cmd" );
			int nSize = processors.size();
			// Stop at the first processor that handles the command
			for( int n=0; n<nSize; n++ )
			{
				SDKCmdProcessor processor = processors.get(n);
				if( processor.process(cmd, call) )
					break;
			}
		}
	}
	public void process( String json, SDKOnJSCmdCall call )
	{
		Log.d( TAG, "process " + json );
		JSONTokener jsonParser = null;
		try {
			jsonParser = new JSONTokener( json );
		} catch( Exception e ) {
			Log.e( TAG, "not standard json format" );
			e.printStackTrace();
			return;
		}
		try {
			SDKJSCmd cmd = new SDKJSCmd();
			// The raw text is kept on the command as origin.
			cmd.origin = json;
			// A message that is valid JSON but not an object fails this cast and is only logged by
			// the generic catch.
			JSONObject msg = (JSONObject)jsonParser.nextValue();
			if( msg != null )
			{
				// Absent keys leave those fields of cmd as SDKJSCmd sets them.
				if( msg.has("module") )
				{
					cmd.setModule( msg.getString("module") );
					Log.d( TAG, "module is "+cmd.getModule() );
				};
				if( msg.has("callback") )
				{
					cmd.setCallback( msg.getString("callback"));
					Log.d( TAG, "call back is "+cmd.getCallback() );
				}
				if( msg.has("cmd"))
				{
					cmd.setCmd( msg.getJSONObject("cmd"));
					Log.d( TAG, "cmd is " + cmd.getCmd() );
				}
				process(cmd, call);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
}
