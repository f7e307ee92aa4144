/*
 * Maps a user to a MongoDB document keyed by id, with a list of read entries that repository
 * queries match element by element.
 */
package eu.bratavex.uoanotificationservice.entities;

import java.util.List;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document
public record User(@Id String id, List<String> read) {
}
