package eltalor.filter.utils;

import org.bukkit.Material;

public class MaterialName {
	
	/**
	 * The enum name in words, each capitalised: DIAMOND_SWORD gives "Diamond Sword".
	 */
	public static String format(Material material){
		StringBuilder name = new StringBuilder();
		for(String word : material.name().split("_")) {
			name.append(' ').append(word.charAt(0)).append(word.substring(1).toLowerCase());
		}
		// substring(1) drops the space the loop puts before the first word.
		return name.substring(1);
	}

}
