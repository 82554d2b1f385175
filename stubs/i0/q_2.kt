// Stands in for a renamed Sentry value that a scope hands out (its replay id), i0.q_2.
package i0

class q_2
