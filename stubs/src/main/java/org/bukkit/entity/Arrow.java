// Bukkit API stand-in (Maven Central does not serve it).
package org.bukkit.entity;

public class Arrow implements Entity {
}
