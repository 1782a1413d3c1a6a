// Stand-in for Bukkit's ExperienceOrb entity.
package org.bukkit.entity;

public class ExperienceOrb {
}
