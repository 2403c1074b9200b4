/*
 * Runs jobs one at a time on a single worker thread, taking queued jobs by priority and then by
 * arrival, and posts each job's deliver to the main thread. schedule registers a job in activeJobs
 * before queueing it; cancelAll flags and forgets every registered job. A flagged job that hasn't
 * started skips its run, and every flagged job delivers canceled.
 */
package com.ixvetec.server.requests;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One worker thread takes the queued jobs by priority, and in the order they came within a
 * priority.
 */
public class ServerRequestScheduler implements IServerRequestScheduler {

	/**
	 * One core thread and one maximum thread, so the PriorityBlockingQueue decides the order,
	 * using ScheduledJob.compareTo.
	 */
	private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
			new PriorityBlockingQueue<Runnable>());
	private final Set<ScheduledJob> activeJobs = new HashSet<ScheduledJob>();
	private final AtomicLong sequence = new AtomicLong();

	@Override
	public void schedule(Priority priority, Job job) {
		ScheduledJob scheduledJob = new ScheduledJob(priority, job);
		synchronized (activeJobs) {
			activeJobs.add(scheduledJob);
		}
		executor.execute(scheduledJob);
	}

	@Override
	public void cancelAll() {
		synchronized (activeJobs) {
			for (ScheduledJob scheduledJob : activeJobs) {
				scheduledJob.canceled = true;
			}
			activeJobs.clear();
		}
	}

	private class ScheduledJob implements Runnable, Comparable<ScheduledJob> {
		private final Priority priority;
		private final long order = sequence.getAndIncrement();
		private final Job job;
		/**
		 * Volatile because cancelAll sets it on the caller's thread while the worker and then the
		 * main thread read it; deliver gets the value it has at that moment.
		 */
		private volatile boolean canceled;

		ScheduledJob(Priority priority, Job job) {
			this.priority = priority;
			this.job = job;
		}

		@Override
		public void run() {
			if (!canceled) {
				job.run();
			}
			synchronized (activeJobs) {
				activeJobs.remove(this);
			}
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					job.deliver(canceled);
				}
			});
		}

		@Override
		public int compareTo(ScheduledJob other) {
			// Enum order puts VERY_URGENT before URGENT before NORMAL; e.g. two NORMAL jobs with
			// order 4 and 7 run 4 first.
			int result = priority.compareTo(other.priority);
			return result != 0 ? result : Long.compare(order, other.order);
		}
	}
}
