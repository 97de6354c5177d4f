package weldedor.example;

import devonframe.paging.policy.DefaultPagingPolicy;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.support.MessageSourceAccessor;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Runs the library's auto-configurations from application.yml. GET / answers with a message from
 * the file message source, one that only its database parent holds, and the arguments that the
 * library's resolvers hand the controller; ?lang=ko switches the session's locale.
 */
@SpringBootApplication
@RestController
public class ExampleApplication {

    @Autowired
    private MessageSourceAccessor messages;

    @GetMapping("/")
    public String home(DefaultPagingPolicy paging, List<String> names) {
        return messages.getMessage("greeting") + " " + names + ". " + messages.getMessage("db.notice")
                + " (" + paging.getRowSize() + " rows a page)\n";
    }

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
