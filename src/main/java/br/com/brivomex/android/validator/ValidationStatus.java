/*
 * Holds one validation result: a valid flag, a message resource id, and optional detail values
 * such as the minimum size.
 */
package br.com.brivomex.android.validator;

import java.util.ArrayList;
import java.util.List;

public class ValidationStatus {
	
	private boolean valid;
	/**
	 * Stays 0 when the result is valid, because the validators set it only on failure.
	 */
	private int messageId;
	/**
	 * Starts as an empty list, and setDetails replaces the whole list instead of adding to it.
	 */
	private List<Object> details = new ArrayList<Object>();

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}
	
	public void setDetails(List<Object> details){
		this.details = details;
	}
}
