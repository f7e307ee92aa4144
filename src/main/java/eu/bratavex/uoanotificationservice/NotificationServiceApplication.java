/*
 * Starts the notification service as a Spring Boot application, letting auto-configuration and
 * component scanning assemble its beans.
 */
package eu.bratavex.uoanotificationservice;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class NotificationServiceApplication {
    public static void main(String[] args) {
        SpringApplication.run(NotificationServiceApplication.class, args);
    }
}
