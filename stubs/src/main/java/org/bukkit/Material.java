// Stand-in for the Bukkit server API, not the server.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), SAND(12), GRAVEL(13), TORCH(50), DIAMOND(264), DIAMOND_SWORD(276);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}

	public static Material matchMaterial(String name) {
		// Only swaps spaces for underscores; Bukkit also strips other non-word characters.
		return getMaterial(name.toUpperCase().replace(' ', '_'));
	}
}
