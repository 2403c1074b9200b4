package com.ixvetec.server.requests;

/**
 * Runs requests off the main thread, the most urgent first, and hands their results back on the
 * main thread.
 */
public interface IServerRequestScheduler {

	/**
	 * In order of urgency: a queued request runs before every queued request of a later priority.
	 */
	public enum Priority {
		VERY_URGENT, URGENT, NORMAL
	}

	public interface Job {
		/** The work, off the main thread; skipped when the job was canceled before it started. */
		public void run();

		/** Runs on the main thread once the job is over. */
		public void deliver(boolean canceled);
	}

	public void schedule(Priority priority, Job job);

	/**
	 * Cancels every queued or running job: each one's deliver is told it was canceled.
	 */
	public void cancelAll();
}
