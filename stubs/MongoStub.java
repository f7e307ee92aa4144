// Stand-in for a MongoDB server: an in-memory mongo-java-server on localhost:27017.
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

public class MongoStub {
    public static void main(String[] args) throws Exception {
        // Memory only, unlike MongoDB: data is gone on exit.
        new MongoServer(new MemoryBackend()).bind("localhost", 27017);
        Thread.currentThread().join();
    }
}
