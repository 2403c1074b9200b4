package com.ixvetec.server.requests;

import com.ixvetec.client.httprequest.BasicNameValuePair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The parameters of a request: those of the query string, those of the POST body, and extra data
 * that is never sent but read by the request classes themselves.
 */
public class ServerRequestParams {

	private List<BasicNameValuePair> getParams;
	private List<BasicNameValuePair> postParams;
	private Map<String, Object> extraData;

	public ServerRequestParams(List<BasicNameValuePair> getParams, List<BasicNameValuePair> postParams,
			Map<String, Object> extraData) {
		this.getParams = getParams;
		this.postParams = postParams;
		this.extraData = extraData;
	}

	/**
	 * A copy whose lists and extra data can be changed without touching this one.
	 */
	public ServerRequestParams safeClone() {
		return new ServerRequestParams(copy(getParams), copy(postParams),
				extraData == null ? null : new HashMap<String, Object>(extraData));
	}

	private static List<BasicNameValuePair> copy(List<BasicNameValuePair> params) {
		return params == null ? null : new ArrayList<BasicNameValuePair>(params);
	}

	public void replaceInsideGetParameters(BasicNameValuePair pair) {
		getParams = replace(getParams, pair);
	}

	public void replaceInsidePostParameters(BasicNameValuePair pair) {
		postParams = replace(postParams, pair);
	}

	private static List<BasicNameValuePair> replace(List<BasicNameValuePair> params, BasicNameValuePair pair) {
		List<BasicNameValuePair> result = params == null ? new ArrayList<BasicNameValuePair>() : params;
		for (int i = result.size() - 1; i >= 0; i--) {
			if (result.get(i).getName().equals(pair.getName())) {
				result.remove(i);
			}
		}
		result.add(pair);
		return result;
	}

	/**
	 * The value of the named parameter, looked up in the query string first, then in the body.
	 */
	public String getParameter(String name) {
		for (List<BasicNameValuePair> params : new List[] { getParams, postParams }) {
			if (params != null) {
				for (BasicNameValuePair pair : params) {
					if (pair.getName().equals(name)) {
						return pair.getValue();
					}
				}
			}
		}
		return null;
	}

	public List<BasicNameValuePair> getGetParams() {
		return getParams;
	}

	public List<BasicNameValuePair> getPostParams() {
		return postParams;
	}

	public Map<String, Object> getExtraData() {
		return extraData;
	}

	public void setExtraData(Map<String, Object> extraData) {
		this.extraData = extraData;
	}

	public void addExtraData(Map<String, Object> extraData) {
		if (this.extraData == null) {
			this.extraData = new HashMap<String, Object>();
		}
		this.extraData.putAll(extraData);
	}
}
