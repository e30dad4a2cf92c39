package com.belbevo.demotransport.stubserver;

/**
 * Part of the stand-in school server: the list of every area's endpoints. An area adds its handler
 * class with one line here (see SchoolServer's header).
 */
final class Handlers {

    private Handlers() {
    }

    static void register(Router router) {
        StartHandlers.register(router);
        CommunicationHandlers.register(router);
        GalleryHandlers.register(router);
        VehicleHandlers.register(router);
        AttendanceHandlers.register(router);
        FeeHandlers.register(router);
        HomeworkHandlers.register(router);
        RecordsHandlers.register(router);
    }
}
