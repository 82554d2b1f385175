// Stands in for paging's internal PageEvent under its renamed name app.paging.flow.k0_2 (the served
// paging-common keeps it internal): an event that the presenter is sent.
package app.paging.flow

class k0_2<T>(val data: List<T>)
