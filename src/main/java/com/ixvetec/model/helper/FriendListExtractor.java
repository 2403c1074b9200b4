package com.ixvetec.model.helper;

import com.ixvetec.model.beans.Friend;
import com.ixvetec.model.beans.MemberResponse;
import com.ixvetec.server.requests.PaginableServerResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The friends of one page of a member's "friends" tab; empty when there are none.
 */
public class FriendListExtractor implements ListExtractor<Friend, MemberResponse> {

	@Override
	public List<Friend> getList(PaginableServerResponse<MemberResponse> serverResponse) {
		List<Friend> result = new ArrayList<Friend>();
		if (serverResponse != null && serverResponse.getResponseContent() != null
				&& serverResponse.getResponseContent().getFriends() != null) {
			result.addAll(serverResponse.getResponseContent().getFriends());
		}
		return result;
	}

}
