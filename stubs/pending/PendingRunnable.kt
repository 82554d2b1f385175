// Stand-in for a library's clearable runnable holder under its renamed name.
package pending

class PendingRunnable(@JvmField var task: Runnable?)
