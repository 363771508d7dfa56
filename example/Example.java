import com.epam.deltix.containers.generated.LongIntPair;
import com.epam.deltix.containers.generated.LongToIntHashMap;

/**
 * Uses a LongToIntHashMap as a caller would: it grows past its start capacity, answers the
 * default for a missing key, removes a key and lists its entries.
 */
public class Example {

	public static void main(String[] args) {
		LongToIntHashMap map = new LongToIntHashMap(4, -1);
		for (int i = 1; i <= 6; i++)
			map.set(i * 100L, i);
		System.out.println("capacity grew from 4 to " + map.getCapacity() + " for " + map.size() + " keys");
		System.out.println("get(300) = " + map.get(300));
		System.out.println("get(700) = " + map.get(700) + " (missing: the default)");
		System.out.println("remove(200) = " + map.remove(200));
		for (LongIntPair pair : map)
			System.out.println(pair.getKey() + " -> " + pair.getValue());
	}
}
