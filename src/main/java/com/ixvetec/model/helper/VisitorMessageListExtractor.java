package com.ixvetec.model.helper;

import com.ixvetec.model.beans.MemberResponse;
import com.ixvetec.model.beans.VisitorMessage;
import com.ixvetec.server.requests.PaginableServerResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The visitor messages of one page of a member's "visitor_messaging" tab; empty when there are none.
 */
public class VisitorMessageListExtractor implements ListExtractor<VisitorMessage, MemberResponse> {

	@Override
	public List<VisitorMessage> getList(PaginableServerResponse<MemberResponse> serverResponse) {
		List<VisitorMessage> result = new ArrayList<VisitorMessage>();
		if (serverResponse != null && serverResponse.getResponseContent() != null
				&& serverResponse.getResponseContent().getVisitorMessages() != null) {
			result.addAll(serverResponse.getResponseContent().getVisitorMessages());
		}
		return result;
	}

}
