package hu.obvalin.professzor.engine.gaming;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

/**
	 * provides randomizing functions that plain java does not
	 * allows a randomly ordered non-repetition of an item array
	 * items are kept in ArrayList object and distributed randomly
	 * the worker list is reloaded after all values have been served
	 * 
	 * */
	public final class Randomizer {
		
		private ArrayList<String> pool = new ArrayList<String>(10);
		private ArrayList<String> worker = new ArrayList<String>(10);
		private Random random = null;
		private String valuesServed = "";
		private boolean noreload = false;
		private boolean allowRepeated = false;
		
		
		public Randomizer(Random myRandom) {
			random = myRandom;
			
			this.reset();
		}
		
		
		/**
		 * Only the served history is cleared; the worker list is not refilled here.
		 */
		public void reset() {
			// The leading and trailing commas make the contains check match whole values only: "1"
			// does not match inside ",11,".
			valuesServed = ",";
		}
		
		
		public void add(String data) {
			pool.add(data);
			worker.add(data);
		}
		
		
		public String get() throws Exception {
			String data = "";
			
			int counter = 0;
			
			while(true) {
				counter++;
				// The loop gives up after pool-size draws and returns the last value drawn, even
				// if it was already served. With an empty pool it returns "".
				if(counter>pool.size()) return data;
				
				// The worker list is refilled from the pool when empty, unless blockWhenDepleted
				// was called, in which case this throws.
				if(worker.size()<1) {
					if(noreload) {
						throw new Exception("randomizer depleted, values so far: "+valuesServed);
					}
					
					for(String temp : pool) worker.add(temp);
					Log.d("randomizer","randomizer pool reloaded");
				}
				
				//select a random from worker and return+remove it
				int randomIndex = random.nextInt(worker.size());				
				data = worker.get(randomIndex);
				
				// Removing the drawn value means no value repeats within one worker cycle.
				worker.remove(randomIndex);
				
				//switch for allowing repeated line serve
				if(allowRepeated)
					return data;
				
				//may be more than one worker cycle (e.g. random numbers can contain duplicates)
				if(valuesServed.contains(","+data+",")) continue;
				
				valuesServed = valuesServed +data+",";
				break;
			}
			
			return data;
		}
		
		public void blockWhenDepleted() {
			noreload = true;
		}

		public void allowRepeatedElements() {
			allowRepeated = true;
		}		
	}
