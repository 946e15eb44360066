/*
 * Implements the client statistics interface as an object that records nothing and reports zero.
 * enabled answers false, every count, hit, miss, size and time query returns 0, and every array
 * query returns null rather than an empty array. There are no fields, so increments and sets are
 * lost at once, and reading a value back after changing it still gives 0.
 */
package ca.cyrovio.jazz.failuregenerator.internal;

import com.ibm.team.repository.client.IStatistics;
import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.client.util.IListener;
import com.ibm.team.repository.common.IItemType;

import java.lang.reflect.Method;

public class Statistics implements IStatistics
{

	public void clearStatisticValue(String contextType, Object context, String name) {}

	/**
	 * The amount is discarded and 0 is returned instead of the new value.
	 */
	public long decStatisticValue(String contextType, Object context, String name, long amount) {return 0;}

	public boolean enabled() {return false;}

	/**
	 * Returns null, not an empty array, so a loop over the result must check for null first; the
	 * other array getters here behave the same way.
	 */
	public String[] getContextTypes() {return null;}

	public Object[] getContexts(String contextType) {return null;}

	public long getItemTypeCacheCount(IItemType itemType) {return 0;}

	public long getItemTypeCacheHits(IItemType itemType) {return 0;}

	public long getItemTypeCacheMisses(IItemType itemType) {return 0;}

	public long getItemTypeCacheRefreshes(IItemType itemType) {return 0;}

	public long getItemTypeCacheSize(IItemType itemType) {return 0;}

	public IItemType[] getItemTypes() {return null;}

	public long getServiceCallCount(Object service) {return 0;}

	public long getServiceElapsedTime(Object service) {return 0;}

	/**
	 * Method-level counters ignore which Method is passed, including null, and report 0.
	 */
	public long getServiceMethodCallCount(Method method) {return 0;}

	public long getServiceMethodElapsedTime(Method method) {return 0;}

	public Method[] getServiceMethods() {return null;}

	public Object[] getServices() {return null;}

	public String[] getStatisticNames(String contextType, Object context) {return null;}

	public long getStatisticValue(String contextType, Object context, String name) {return 0;}

	public long getTotalCacheCount() {return 0;}

	public long getTotalCacheHits() {return 0;}

	public long getTotalCacheMisses() {return 0;}

	public long getTotalCacheRefreshes() {return 0;}

	public long getTotalCacheSize() {return 0;}

	public long getTotalServiceCallCount() {return 0;}

	public long getTotalServiceElapsedTime() {return 0;}

	/**
	 * The return is not a running total: incrementing by 5 twice returns 0 both times, and
	 * getStatisticValue then also returns 0.
	 */
	public long incStatisticValue(String contextType, Object context, String name, long amount) {return 0;}

	public long setStatisticValue(String contextType, Object context, String name, long value) {return 0;}

	/**
	 * Returns null, so the statistics give no route back to a repository.
	 */
	public ITeamRepository teamRepository() {return null;}

	public void addGenericListener(Object event, IListener listener) {}

	public void purgeGenericListener(IListener listener) {}

	public void removeGenericListener(Object event, IListener listener) {}

}
