package com.selsavex.common.mricovolley;

/**
 * Holds either a parsed result or an error, never both; the private constructors set the other
 * field to null.
 */
public class Response<T> {
	/** Callback interface for delivering parsed responses. */
	public interface Listener<T> {
		/** Called when a response is received. */
		public void onResponse(T response);
	}

	/** Callback interface for delivering error responses. */
	public interface ErrorListener {
		/** Called when an error has occurred. */
		public void onErrorResponse(VolleyError error);
	}

	/** Returns a successful response containing the parsed result. */
	public static <T> Response<T> success(T result) {
		// A null result still counts as success, because isSuccess only checks error.
		return new Response<T>(result);
	}

	/** Returns a failed response containing the given error. */
	public static <T> Response<T> error(VolleyError error) {
		// Passing a null error here would make the response look successful.
		return new Response<T>(error);
	}

	/** Parsed response, or null in the case of error. */
	public final T result;

	/** Error detail, or null if response is successful. */
	public final VolleyError error;

	/** Whether this response is considered successful. */
	public boolean isSuccess() {
		// Success is defined only by the absence of an error, not by a non-null result.
		return error == null;
	}

	/** Whether this is an intermediate response. */
	public boolean intermediate = false;

	private Response(T result) {
		this.result = result;
		this.error = null;
	}

	private Response(VolleyError error) {
		this.result = null;
		this.error = error;
	}
}
